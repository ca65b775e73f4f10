/*
 * ListView adapter for operation records. Each row shows the operation name, the login number and
 * the first ten characters of the operation time. Rows are reused through convertView, but the
 * three text views are looked up again on every call.
 */
package com.mivinex.huhutong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.bean.OperInfo;

import java.util.List;

/**
 * 操作记录
 */
public class OperaAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<OperInfo> operations;

    public OperaAdapter(Context context, List<OperInfo> operations) {
        inflater = LayoutInflater.from(context);
        this.operations = operations;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list passed in must not be null.
        return this.operations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_opera, null);
        TextView tvOpera = (TextView) convertView.findViewById(R.id.tv_opera_name);
        TextView tvUser = (TextView) convertView.findViewById(R.id.tv_user);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        tvOpera.setText(operations.get(position).getOpName());
        tvUser.setText(operations.get(position).getLoginNo());
        // Keeps characters 0 to 9 of the time. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        tvTime.setText(operations.get(position).getOpTime().substring(0, 10));

        return convertView;
    }
}
