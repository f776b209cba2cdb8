package com.example.jiekou.Service;

/**
 * 周边医院：与 ShopFragment 相同，显示参数 "data" 中的 Servicefacility 列表。
 */
public class HospitalFragment extends ShopFragment {
}
