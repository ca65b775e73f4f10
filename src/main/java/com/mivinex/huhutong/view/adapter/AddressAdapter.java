/*
 * Binds a list of AddressInfo items to rows of the given layout. Through BaseQuickAdapter's
 * convert hook, it writes each item's address name into the row's tv_item text view.
 */
package com.mivinex.huhutong.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.bean.AddressInfo;

import java.util.List;

/**
 * 地址重用Adapter, RecyclerView
 */

public class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddressAdapter(int layoutResId, List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        helper.setText(R.id.tv_item, item.getAddressName());
    }
}
