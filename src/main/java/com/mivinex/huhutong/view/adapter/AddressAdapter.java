package com.mivinex.huhutong.view.adapter;

import com.a.a.a.a.a_2;
import com.a.a.a.a.b_2;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.bean.AddressInfo;

import java.util.List;

/**
 * 地址重用Adapter, RecyclerView
 */

public class AddressAdapter extends a_2<AddressInfo, b_2> {

    /**
     * The layout id and list go straight to the base class. This class keeps no reference of its
     * own.
     */
    public AddressAdapter(int layoutResId, List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(b_2 helper, AddressInfo item) {
        helper.a(R.id.tv_item, item.getAddressName());
    }
}
