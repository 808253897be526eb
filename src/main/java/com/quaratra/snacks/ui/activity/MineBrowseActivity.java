package com.quaratra.snacks.ui.activity;

/**
 * 功能描述：我的收藏（"我的"页的收藏入口、购物车的"去逛一逛"打开它）：与 MineCollectionActivity 同一个页面
 */
public class MineBrowseActivity extends MineCollectionActivity {
}
