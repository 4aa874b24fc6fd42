/*
 * Builds an app-update prompt from the first page entry of an UpdateInfo and shows it before the
 * constructor returns. The constructor sizes the views, then initDatas saves the install URL,
 * chooses the mandatory or optional look, fills in the version and release notes, and calls show.
 * Back presses and outside touches never close it; only the close image (optional look) or the go
 * button do. The go button calls the OnUpdateListener, and every click stores whether the prompt
 * was mandatory.
 */
package com.example.zyh.sxymiaocai.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zyh.sxylibrary.util.PreferenceHelper;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.UpdateInfo;
import com.example.zyh.sxymiaocai.utils.DisplayUtils;

import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout versionLayout;
    private ImageView topImage, cancelImage;
    private TextView versionText, noticeText, goText, adviceText;
    private OnUpdateListener updateListener;
    /**
     * The listener stays null until this is called, and the go button calls it unchecked, so set
     * it before the user can tap.
     */
    public void setOnUpdateClickListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    private Context context;
    private PreferenceHelper dataStore;
    /**
     * notifyUpdate comes from the caller and forceUpdate from the server's force type; either one
     * makes the prompt mandatory.
     */
    private boolean notifyUpdate, forceUpdate;
    private Activity activity;

    public UpdateDialog(Context context, UpdateInfo updateInfo, boolean isNotifyUpdate) {
        super(context, R.style.dialog);
        this.context = context;
        this.notifyUpdate = isNotifyUpdate;
        dataStore = new PreferenceHelper(this.context);
        // The cast requires an Activity context, or construction throws ClassCastException.
        activity = (Activity) context;

        // initViews must run first because initDatas writes into the views it looks up.
        initViews();
        initDatas(updateInfo);
    }

    private void initViews() {
        setContentView(R.layout.dialog_banbengengxin);
        topImage = (ImageView) findViewById(R.id.top_imgv);
        versionLayout = (RelativeLayout) findViewById(R.id.rl_version);
        cancelImage = (ImageView) findViewById(R.id.cancle);
        versionText = (TextView) findViewById(R.id.version);
        noticeText = (TextView) findViewById(R.id.notice_text);
        goText = (TextView) findViewById(R.id.tv_go_gengxin_dialog);
        adviceText = (TextView) findViewById(R.id.tv_advice);

        cancelImage.setOnClickListener(this);
        goText.setOnClickListener(this);

        // The card and the header image are both the screen width minus 80dp as converted by
        // DisplayUtils.dip2px; if that conversion gives 240px on a 1080px screen, both are 840px
        // wide.
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        float width = display.widthPixels;
        ViewGroup.LayoutParams params = versionLayout.getLayoutParams();
        params.width = (int) (width - DisplayUtils.dip2px(context, 80.0f));
        versionLayout.setLayoutParams(params);

        ViewGroup.LayoutParams topParams = topImage.getLayoutParams();
        topParams.width = (int) (width - DisplayUtils.dip2px(context, 80.0f));
        // Keeps the header at a 638:274 ratio: a width of 840 gives 840 * 274 / 638 = 360.75,
        // truncated to 360.
        topParams.height = (int) (topParams.width * 274.0f / 638.0f);
        topImage.setLayoutParams(topParams);
    }

    public void initDatas(UpdateInfo updateInfo){
        List<UpdateInfo.UpdateData.UpdatePage> pagemodels = updateInfo.getData().getPage();
        // Only the first entry is used; an empty page list throws IndexOutOfBoundsException here.
        UpdateInfo.UpdateData.UpdatePage updatePageItem = pagemodels.get(0);

        String updateUrl = updatePageItem.getPinstallurl().trim();
        // Stored under "updateUrl" in preferences, trimmed, before the dialog is shown.
        dataStore.saveData("updateUrl", updateUrl);
        String forceFlag = updatePageItem.getPforcetype().trim();
        // parseBoolean is true only for "true" in any letter case; "1", "yes" or an empty string
        // leave the update optional.
        forceUpdate = Boolean.parseBoolean(forceFlag);

        if(notifyUpdate || forceUpdate) {
            // The mandatory look hides the close image, so the go button is the only way out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            cancelImage.setVisibility(View.GONE);
            adviceText.setText(R.string.have_to_update);
            versionText.setBackgroundResource(R.drawable.version_tv_shape_white);
            goText.setBackgroundResource(R.drawable.yellow_shape_yuanjiao);
            topImage.setBackgroundResource(R.drawable.img_qiangzhi);
        } else {
            // The optional look is still not cancelable by back or outside touch; the visible
            // close image is how it is closed.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            cancelImage.setVisibility(View.VISIBLE);
            adviceText.setText(R.string.update_wifi);
            versionText.setBackgroundResource(R.drawable.version_tv_shape_yellow);
            goText.setBackgroundResource(R.drawable.org_bg);
            topImage.setBackgroundResource(R.drawable.bg_gengxin);
        }

        versionText.setText("V" + updatePageItem.getPversion().trim());
        String content = updatePageItem.getPcontent();
        if(content != null){
            // Release notes are separated by "&&@", shown one per line
            String[] contents = content.trim().split("&&@");
            StringBuilder sb = new StringBuilder();
            if(contents != null && contents.length > 0){
                for (int i = 0; i < contents.length; i++) {
                    if(i == contents.length - 1) {
                        sb.append(contents[i].trim());
                    } else {
                        sb.append(contents[i].trim() + "\r\n");
                    }
                }
            }
            noticeText.setText(sb.toString());
        }
        // Showing here means the dialog is on screen as soon as the constructor returns.
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                cancel();
                break;
            case R.id.tv_go_gengxin_dialog:
                // The listener runs before cancel, so the update action starts while the dialog is
                // still showing.
                updateListener.onUpdate();
                cancel();
                break;
            default:
                break;
        }
        // Runs after every click, including ids the switch ignores, and stores the flag as the
        // string "true" or "false".
        if(notifyUpdate || forceUpdate) {
            dataStore.saveData("isNotifyUpdate", "true");
        } else {
            dataStore.saveData("isNotifyUpdate", "false");
        }
    }

    @Override
    public void dismiss() {
        // Only a dialog whose host activity is non-null and not finishing reaches the superclass
        // dismiss.
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            super.cancel();
        }
    }

    /**
     * Called by the go button before the dialog cancels itself.
     */
    public interface OnUpdateListener {
        public void onUpdate();
    }
}
