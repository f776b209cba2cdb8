package com.example.jiekou.Service;

/**
 * 周边餐饮：与 ShopFragment 相同，显示参数 "data" 中的 Servicefacility 列表。
 */
public class ResturantFragment extends ShopFragment {
}
