package com.example.interfacetestp;

/*与 com.example.jiekou.WeiboDialogUtils 同一实现*/
public class WeiboDialogUtils extends com.example.jiekou.WeiboDialogUtils {
}
