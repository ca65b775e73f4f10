/*
 * Base class for the app's activities. onCreate inflates the subclass's layout, binds views with
 * ButterKnife, picks up the shared UserSession, then calls initView and initData in that order.
 * The title helpers first call setupActionBar, which prepares the support action bar for a centred
 * custom view, and then put a TextView, ImageView or icon-and-text TextView into it. A loading
 * dialog is shown and found again through the LoadingDialogFragment class name as its tag.
 * onResume and onStop share App's last-active time to measure how long the app stays in the
 * foreground, and report that time in seconds.
 */
package com.mivinex.huhutong.view.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.fragment.LoadingDialogFragment;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until a title method runs setupActionBar, and each title method makes that call before
     * it touches this field.
     */
    protected ActionBar actionBar = null;

    /**
     * Set in onCreate before initView runs, so subclasses and their attached BaseFragments can
     * read it from initView onward.
     */
    protected UserSession session = null;

    /**
     * Called once from onCreate, after the layout is set and ButterKnife has bound the views.
     */
    protected abstract void initView();

    /**
     * Called right after initView with the bundle that onCreate received, which is null on a fresh
     * start.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Layout resource that onCreate inflates; it must contain every view the subclass binds.
     */
    protected abstract int getLayoutId();

    /**
     * Shows a 20sp text title centred in the action bar; setupActionBar runs first so that
     * actionBar is assigned and custom views are enabled.
     */
    public void showTitle(String titleStr, boolean showBack) {
        setupActionBar(showBack, -1);

        TextView title = new TextView(this);
        title.setText(titleStr);
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#c6d7fe"));

        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 以自定义View形式显示的title
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        actionBar.setCustomView(title, params);
    }

    /**
     * 显示图标，用于顶部需要 logo 的页面，如登录注册等
     *
     * @param drawableResId 顶部图片
     * @param showBack      是否显示返回键
     */
    public void showImageTitle(@DrawableRes int drawableResId, boolean showBack) {
        // Passing -1 keeps the theme's up indicator, since setupActionBar only replaces it for
        // other values.
        setupActionBar(showBack, -1);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawableResId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        imageView.setLayoutParams(layoutParams);

        // 以自定义View形式显示的title
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        actionBar.setCustomView(imageView, params);
    }

    /**
     * 显示带图标的 title
     *
     * @param titleStr      标题
     * @param drawableResId 显示图标
     * @param showBack      是否显示返回键
     */
    public void showTitleWithIcon(String titleStr, @DrawableRes int drawableResId, boolean showBack) {
        setupActionBar(showBack, -1);

        TextView title = new TextView(this);
        title.setText(titleStr);
        // Unlike showTitle, this takes its colour from the R.color.text_color_title resource
        // instead of a literal.
        title.setTextColor(getResources().getColor(R.color.text_color_title));
        title.setTextSize(20);

        // 在左侧显示图标，图标与文字间距 10px
        Drawable drawable = getResources().getDrawable(drawableResId);
        // Compound drawables only draw once they have bounds; this sizes the icon to its own
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(drawable, null, null, null);
        // The setter takes pixels, so the 10px gap does not scale with screen density.
        title.setCompoundDrawablePadding(10);

        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        title.setGravity(Gravity.CENTER);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        actionBar.setCustomView(title, params);
        actionBar.setCustomView(title);
    }

    /**
     * Prepares the support action bar for a custom title. showBack turns the home/up button on or
     * off, the built-in title text is hidden in both branches, and navIcon replaces the up
     * indicator unless it is -1. The theme must provide a support action bar, because the result
     * is used without a null check.
     */
    public void setupActionBar(boolean showBack, int navIcon) {
        actionBar = this.getSupportActionBar();
        if (showBack) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        if (navIcon != -1) {
            actionBar.setHomeAsUpIndicator(navIcon);
        }
        // Removes the action bar's elevation shadow so it sits flat against the content.
        actionBar.setElevation(0);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Read before initView so that subclasses, and fragments created during initView, already
        // see a session.
        session = UserSession.getInstance();
        initView();
        initData(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes this activity instead of navigating to a declared parent; the
        // event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the dialog up by the same class-name tag that showLoading uses; nothing happens when
     * none is showing.
     */
    public void hideLoading() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName());
        if (null != fragment && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Each call adds a new dialog fragment under the class-name tag.
     */
    public void showLoading() {
        LoadingDialogFragment.newInstance().show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any loading dialog when the activity leaves the foreground, so it does not
        // stay up after the pause.
        hideLoading();
    }

    @Override
    protected void onResume() {
        // 设置启动 app 的毫秒数
        if (App.getInstance().getLastActiveTime() <= 0){
            // Runs only when the stored time is 0 or less, meaning a fresh start or a reset by
            // onStop. Only the first resume of an active period records the start, so moving
            // between activities keeps the earlier start time.
            App.getInstance().setLastActiveTime(System.currentTimeMillis());
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The report runs only when AppUtils.isAppForeground returns false. A stop while the app
        // stays in front, for example when moving between its own activities, leaves the clock
        // running.
        if (!com.blankj.utilcode.utils.AppUtils.isAppForeground(this)) {
            // 上报本次活跃时长（秒）并重置起始时间
            long lastActiveTime = App.getInstance().getLastActiveTime();
            // Reset to 0 so that the next onResume starts a new active period.
            App.getInstance().setLastActiveTime(0);
            HashMap<String, String> paramMap = new HashMap<>();
            // Elapsed milliseconds are divided by 1000 and cast to int, which truncates. For
            // example, a start at 1,000,000 and a stop at 1,065,500 gives 65 seconds.
            paramMap.put("appActiveTime", String.valueOf((int)((System.currentTimeMillis() - lastActiveTime) / 1000)));
            paramMap.put("resType", "");
            StatisticsUtils.reportStatistics("appActiveTime", paramMap);
        }
    }
}
