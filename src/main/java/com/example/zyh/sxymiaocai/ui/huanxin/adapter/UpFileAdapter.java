/*
 * Binds each attachment to a row showing its name, its size in K and its upload state, and reports
 * taps on the delete icon by position to an optional listener.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.adapter;

import android.content.Context;
import android.view.View;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.huanxin.entity.UpFileEntity;

import java.util.List;

/**
 * 附件列表：文件名、大小、上传进度、删除
 */
public class UpFileAdapter extends CommonAdapter<UpFileEntity, UpFileHolder> {

    private OnFileItemRemoveListener listener;

    public UpFileAdapter(Context context, List<UpFileEntity> datas) {
        super(context, datas);
    }

    public void setOnFileItemRemoveListener(OnFileItemRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    protected UpFileHolder createHolder(View view) {
        return new UpFileHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_upfile;
    }

    @Override
    public void initViews(final int position, UpFileEntity data, UpFileHolder holder) {
        holder.nameText.setText(data.getFilename());
        // -1 shows the failure text; any other value prints as a percent, e.g. 45 gives "45%".
        String state = data.getUpLoaded() == -1 ? "上传失败" : data.getUpLoaded() + "%";
        // Integer division: 2560 bytes shows "2K", and anything under 1024 bytes shows "0K".
        holder.sizeText.setText(data.getFileLength() / 1024 + "K  " + state);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete taps do nothing.
                if (listener != null) {
                    // position is fixed when the row is bound; the listener decides how removal
                    // happens.
                    listener.onFileItemRemoved(position);
                }
            }
        });
    }

    public interface OnFileItemRemoveListener {
        void onFileItemRemoved(int position);
    }
}
