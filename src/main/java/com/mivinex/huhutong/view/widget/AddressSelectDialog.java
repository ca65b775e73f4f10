/*
 * Shows a list of AddressInfo rows in an AlertDialog whose view is a RecyclerView built in code,
 * and reports the tapped row's position to the listener. The dialog never loads levels itself: the
 * caller answers onAddressSelected by passing the next level to setAddresses, which swaps the
 * adapter's data inside the same open dialog, or by calling dismissDialog.
 */
package com.mivinex.huhutong.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.adapter.AddressAdapter;
import com.mivinex.huhutong.view.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择框：显示一级地址，点击回调所在位置，由调用方加载下一级或关闭
 */
public class AddressSelectDialog {

    private final AlertDialog dialog;
    private final AddressAdapter adapter;

    public AddressSelectDialog(Context context, final AddressSelectListener listener) {
        adapter = new AddressAdapter(R.layout.dialog_address_item, new ArrayList<AddressInfo>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is reported, so the caller must look it up in the list it last
                // passed to setAddresses.
                listener.onAddressSelected(position);
            }
        });
        RecyclerView rvAddress = new RecyclerView(context);
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        rvAddress.setAdapter(adapter);
        // The dialog is built once here and reused by every later showDialog and dismissDialog
        // call.
        dialog = new AlertDialog.Builder(context).setTitle("请选择地址").setView(rvAddress).create();
    }

    public void setAddresses(List<AddressInfo> addresses) {
        adapter.setNewData(addresses);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public interface AddressSelectListener {
        void onAddressSelected(int position);
    }
}
