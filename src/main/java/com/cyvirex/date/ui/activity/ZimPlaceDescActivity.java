package com.cyvirex.date.ui.activity;

/**
 * 地点详情: the place's itemid and entity.
 */
public class ZimPlaceDescActivity extends ExtrasActivity {
}
