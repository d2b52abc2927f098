/*
 * Builds the account and menu screen: a user header, six menu items and a logout entry, all
 * sharing one click listener. The login state from SettingsManager decides whether the avatar and
 * logout entry are shown and what the name text says. setContentView applies that state through
 * updateLoginState, and onResume applies it again with the same steps. Static helpers let other
 * classes read the login flag and the progress dialog, and start an update check through the Umeng
 * update agent. They can also show confirm dialogs for clearing the cache and logging out, and
 * refresh the header.
 */
package com.it0791.dudubus.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.compoment.MoreItem;
import com.it0791.dudubus.compoment.RoundUserIconView;
import com.it0791.dudubus.fragment.base.BaseFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.pojo.User;
import com.it0791.dudubus.util.FileUtil;
import com.umeng.update.UmengUpdateAgent;

import unnamed.CacheClearListener;
import unnamed.LogoutConfirmListener;
import unnamed.MoreClickListener;
import unnamed.MoreDialogCancelListener;
import unnamed.MoreDialogDismissListener;
import unnamed.MoreUpdateListener;

/**
 * Every clickable view shares one MoreClickListener, so adding a menu entry means setting its
 * title and icon and attaching that listener.
 */
public class MoreFragment extends BaseFragment {
    /**
     * Taken from SettingsManager.getLoginUser when logged in. It may be null, and then the
     * nickname text is left as it was.
     */
    private User loginUser;
    /**
     * Copy of the last login check, read by other classes through isLoggedIn.
     */
    private boolean loggedIn = false;
    // 用户头像或者头像图片
    private RoundUserIconView userIconView;
    private RelativeLayout userInfoLayout;
    // 用户昵称
    private TextView nicknameView;
    private MoreItem firstMenuItem;
    private MoreItem secondMenuItem;
    private MoreItem thirdMenuItem;
    private MoreItem fourthMenuItem;
    private MoreItem fifthMenuItem;
    private MoreItem sixthMenuItem;
    // 注销登陆
    private TextView logoutView;
    /**
     * Created once per view build and handed out through getProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Captured when the fragment is created and used only by saveTransferContent. Nothing here
     * refreshes it when the selected city changes.
     */
    private long cityId = SettingsManager.getInstance().getSelectCityId();
    @Override
    public void setContentView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.fragment_more, container);
        progressDialog = new ProgressDialog(getActivity());
        userIconView = (RoundUserIconView) container.findViewById(R.id.more_user_icon);
        userInfoLayout = (RelativeLayout) container.findViewById(R.id.more_user_info);
        nicknameView = (TextView) container.findViewById(R.id.more_user_name);
        firstMenuItem = (MoreItem) container.findViewById(R.id.more_first_item);
        secondMenuItem = (MoreItem) container.findViewById(R.id.more_second_item);
        thirdMenuItem = (MoreItem) container.findViewById(R.id.more_third_item);
        fourthMenuItem = (MoreItem) container.findViewById(R.id.more_fourth_item);
        fifthMenuItem = (MoreItem) container.findViewById(R.id.more_fifth_item);
        sixthMenuItem = (MoreItem) container.findViewById(R.id.more_sixth_item);
        logoutView = (TextView) container.findViewById(R.id.more_user_logout);

        userIconView.setDefaultImageResId(R.drawable.user_icon_default_small);
        userIconView.setErrorImageResId(R.drawable.user_icon_default_small);
        // Must run after the findViewById calls above, because it changes the visibility and text
        // of those views.
        updateLoginState();

        firstMenuItem.setTilte(getString(R.string.more_sysinfo_menu));
        firstMenuItem.setIcon(R.drawable.ic_more_personal_info);
        secondMenuItem.setTilte(getString(R.string.more_energy_menu));
        secondMenuItem.setIcon(R.drawable.ic_more_energy);
        // Only the second item gets a green title background and a started animation.
        secondMenuItem.setTitleBg(getResources().getColor(R.color.bg_more_item_green));
        secondMenuItem.startAnimation();
        thirdMenuItem.setTilte(getString(R.string.more_brandinfo_menu));
        thirdMenuItem.setIcon(R.drawable.ic_more_sys_msg);
        fourthMenuItem.setTilte(getString(R.string.more_opinion_menu));
        fourthMenuItem.setIcon(R.drawable.ic_more_feedback);

        fifthMenuItem.setTilte(getString(R.string.more_upgrade_menu));
        fifthMenuItem.setIcon(R.drawable.ic_more_about);

        sixthMenuItem.setTilte(getString(R.string.more_usermanager_menu));
        sixthMenuItem.setIcon(R.drawable.ic_more_app_manager);

        // One listener serves every view below. It receives the clicked view in onClick, which is
        // how it can tell the entries apart.
        MoreClickListener moreClickListener = new MoreClickListener(MoreFragment.this);

        userIconView.setOnClickListener(moreClickListener);
        userInfoLayout.setOnClickListener(moreClickListener);
        nicknameView.setOnClickListener(moreClickListener);
        firstMenuItem.setOnClickListener(moreClickListener);
        sixthMenuItem.setOnClickListener(moreClickListener);
        fifthMenuItem.setOnClickListener(moreClickListener);
        secondMenuItem.setOnClickListener(moreClickListener);
        fourthMenuItem.setOnClickListener(moreClickListener);
        logoutView.setOnClickListener(moreClickListener);
        thirdMenuItem.setOnClickListener(moreClickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the header follows login changes made while this
        // screen was away.
        if(SettingsManager.getInstance().isUserLogin()){
            loginUser = SettingsManager.getLoginUser();
            loggedIn = true;
            userIconView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            if(loginUser!=null){
                nicknameView.setText(loginUser.nickname);
            }
        }else{
            loggedIn = false;
            userIconView.setVisibility(View.GONE);
            nicknameView.setText("您还未登录,请点击登录");
            logoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the loggedIn flag, the avatar and logout visibility, and the name text from the current
     * login setting. A logged-out user sees the login prompt in place of a nickname.
     */
    private void updateLoginState(){
        if(SettingsManager.getInstance().isUserLogin()){
            loginUser = SettingsManager.getLoginUser();
            loggedIn = true;
            userIconView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            if(loginUser!=null){
                nicknameView.setText(loginUser.nickname);
            }
        }else{
            loggedIn = false;
            userIconView.setVisibility(View.GONE);
            nicknameView.setText("您还未登录请点击登录");
            logoutView.setVisibility(View.GONE);
        }
    }

    public static boolean isLoggedIn(MoreFragment fragment) {
        return fragment.loggedIn;
    }

    public static ProgressDialog getProgressDialog(MoreFragment fragment) {
        return fragment.progressDialog;
    }

    public static void checkUpdate(MoreFragment fragment) {
        // With auto popup off, the SDK shows no dialog of its own. The check result goes to
        // MoreUpdateListener instead.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(fragment));
        UmengUpdateAgent.update(fragment.getActivity());
    }

    public static void showClearCacheDialog(MoreFragment fragment) {
        // A new dialog is built on every call. Confirming runs CacheClearListener, and cancelling
        // runs MoreDialogDismissListener.
        new AlertDialog.Builder(fragment.getActivity()).setTitle("是否清理缓存？")
                .setPositiveButton("确定", new CacheClearListener(fragment))
                .setNegativeButton("取消", new MoreDialogDismissListener(fragment)).show();
    }

    public static void showLogoutDialog(MoreFragment fragment) {
        // 注销对话框
        new AlertDialog.Builder(fragment.getActivity()).setTitle("是否退出登录？")
                .setPositiveButton("确定", new LogoutConfirmListener(fragment))
                .setNegativeButton("取消", new MoreDialogCancelListener(fragment)).show();
    }

    /**
     * Lets other classes, such as a dialog listener holding this fragment, redraw the header after
     * the login state changes.
     */
    public static void refreshLoginState(MoreFragment fragment) {
        fragment.updateLoginState();
    }


    /**
     * Only a null argument, or one equal to "", does anything: it writes an empty transfer file
     * for the cached cityId. Any other value leaves the file unchanged.
     */
    public void saveTransferContent(TransferArea transferArea){
        if(transferArea==null||transferArea.equals("")){
            FileUtil.saveTransferJson(getActivity(),"",cityId);
        }
    }
}
