/*
 * ListView adapter for linked products, held as ProductItem rows. Each row shows the name, status,
 * type, soc and area. setProducts replaces the whole list and redraws. ProductItem is a mutable
 * holder of strings, filled through setters after its no-argument constructor.
 */
package com.mivinex.huhutong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivinex.huhutong.R;

import java.util.List;

/**
 * 关联的产品Adapter
 */
public class ProductAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * getCount reads this list's size, so neither the constructor nor setProducts may pass null.
     */
    private List<ProductItem> products;

    public ProductAdapter(Context context, List<ProductItem> products) {
        inflater = LayoutInflater.from(context);
        this.products = products;
    }


    /**
     * 设置列表数据
     *
     * @param products 产品列表
     */
    public void setProducts(List<ProductItem> products) {
        this.products = products;

        // Full refresh, because the new list may differ in length and content.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_bd_product, null);

        // Fetched once per row and reused for all five text fields.
        final ProductItem item = products.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_produce_name);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_produce_status);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_produce_type);
        TextView tvSOC = (TextView) convertView.findViewById(R.id.tv_produce_soc);
        TextView tvArea = (TextView) convertView.findViewById(R.id.tv_produce_area);
        // Fields never set stay null, and TextView.setText(null) shows empty text.
        tvName.setText(item.getProductName());
        tvStatus.setText(item.getStatus());
        tvType.setText(item.getProductType());
        tvSOC.setText(item.getSoc());
        tvArea.setText(item.getArea());

        return convertView;
    }

    /**
     * Each getter returns its field unchanged. The five shown fields are the only ones read by
     * getView.
     */
    public static class ProductItem {
        private String productName;
        private String status;
        private String productType;
        private String soc;
        private String area;
        private String productGroup;
        private String productCode;

        public ProductItem() {
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setProductGroup(String productGroup) {
            this.productGroup = productGroup;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

    }
}
