/*
 * Builds a fixed list of four tools, each a label paired with a drawable resource id, and hands it
 * to the view synchronously in insertion order, with no request or loading calls.
 */
package com.mivinex.huhutong.presenter.tools;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.bean.ToolViewBean;

import java.util.ArrayList;
import java.util.List;

public class ToolsPresenter extends ToolsContract.Presenter {
    @Override
    public void loadTools() {
        List<ToolViewBean> tools = new ArrayList<>();
        tools.add(new ToolViewBean("寻星", R.drawable.ic_finder));
        tools.add(new ToolViewBean("位置", R.drawable.ic_location));
        tools.add(new ToolViewBean("二维码", R.drawable.ic_qrcode));
        tools.add(new ToolViewBean("重发授权", R.drawable.ic_authorize));
        getView().showTools(tools);
    }
}
