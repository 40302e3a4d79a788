/*
 * Shows download tasks as rows with a cover, title, checkbox and progress, and turns each tap into
 * a selection toggle or a request to the download service. setDatas, upItemData and
 * sendDeleteFileInfo all work on the page's shared list, so the page's own changes to it show on
 * the next bind. Every request to the service goes through sendToService, which copies a task's
 * fields into a DownloadItem and starts DownloadService. setEditType and setDatas do not notify,
 * so rows already drawn keep their old state until they are rebound.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Download tasks of the download pages (DownloadListActivity, DownloadEditActivity). The list is
 * the page's own: the page refills it and notifies. In edit mode a tap checks or unchecks a row;
 * otherwise it pauses or resumes an unfinished task. Status 8 means finished, 2 downloading.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 until setDatas gives the page's list.
     */
    private List<DownloadTaskInfo> datas = new ArrayList<>();
    /**
     * Read both at bind time (checkbox visibility) and at tap time (toggle or service request).
     */
    private boolean isEdit;
    private boolean isShowPop;
    /**
     * Called after every row tap in both modes, with no arguments, so the page has to read
     * selection or status from the list itself.
     */
    private ItemClickListener lister;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new DownloadHolder(inflater.inflate(R.layout.adapter_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadHolder) {
            setHolder_DownloadHolder((DownloadHolder) holder, position);
        }
    }

    private void setHolder_DownloadHolder(final DownloadHolder holder, int position) {
        final DownloadTaskInfo item = datas.get(position);
        holder.titleText.setText(item.getTitle());
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.downPosterUrl, R.drawable.z3corrals_maximum);
        holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Selection lives on the task, not the view, so a recycled holder shows the right check
        // state after rebinding.
        holder.checkBox.setChecked(item.isSelect);
        // Both branches set both views because holders are reused. For an unfinished task with
        // progress 42, the bar is at 42 and the text reads "42%".
        if (item.getDownStatus() == 8) {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusText.setText("");
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(item.getProgress());
            holder.statusText.setText(item.getProgress() + "%");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task and the checkbox are updated directly, without a notify, so only this
                // row changes.
                if (isEdit) {
                    item.isSelect = !item.isSelect;
                    holder.checkBox.setChecked(item.isSelect);
                } else if (item.getDownStatus() != 8) {
                    // The task's current downStatus travels to the service inside the DownloadItem
                    // built by sendToService.
                    sendToService(DownloadService.ACTION_UPDATE, item);
                }
                if (lister != null) {
                    lister.onItemClick();
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applied on every attach so recycled rows pick up a theme change made while they were off
        // screen.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * Keeps the page's list itself, not a copy.
     */
    public void setDatas(List<DownloadTaskInfo> list) {
        // A null list keeps the previous one, and no notify is sent.
        if (list != null) {
            this.datas = list;
        }
    }

    public void setEditType(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsShowPop(boolean isShowPop) {
        this.isShowPop = isShowPop;
    }

    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Redraws the row of the given task, found by identity or by its tv id.
     */
    public void upItemData(DownloadTaskInfo info) {
        if (info == null) {
            return;
        }
        // Linear scan; the first matching row wins, and with no match nothing is redrawn.
        for (int i = 0; i < datas.size(); i++) {
            DownloadTaskInfo item = datas.get(i);
            // An identity match is checked first. Otherwise the stored tvId must be non-null and
            // equal to the incoming one, so two tasks without an id never match and a null
            // incoming id matches only by identity.
            if (item == info || (item.getTvId() != null && TextUtils.equals(item.getTvId(), info.getTvId()))) {
                if (item != info) {
                    // Copies the incoming fields into the stored object, so the list keeps its own
                    // reference instead of swapping in the caller's.
                    item.setData(info);
                }
                // Only the matched row is redrawn, not the whole list.
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Removes the stored task and asks the download service to drop its task and files. The row
     * leaves the list right after: the pages call this while they walk the same list.
     */
    public void sendDeleteFileInfo(DownloadTaskInfo info) {
        // The database row goes at once, before the service request and before the list entry is
        // removed.
        DatabaseHelper.getInstance().delete(info);
        sendToService(DownloadService.ACTION_DELETE, info);
        // Posting to the main looper runs the removal after the caller's current loop ends, so
        // removing from the list the page is walking does not break its iteration.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // remove returns false if the task is already gone; then nothing is notified. A
                // full refresh is used because every later position shifts.
                if (datas.remove(info)) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only status, file name, url, tv id and path are copied into the DownloadItem.
     */
    private void sendToService(String action, DownloadTaskInfo info) {
        DownloadItem fileInfo = new DownloadItem();
        fileInfo.status = info.downStatus;
        fileInfo.name = info.fileName;
        fileInfo.url = info.downUrl;
        fileInfo.movieId = info.getTvId();
        fileInfo.path = info.path;
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(action);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fileInfo);
        // From API 26 a service started while the app may be in the background must use
        // startForegroundService, and that service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    private class DownloadHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView coverImage;
        TextView titleText;
        ProgressBar progressBar;
        TextView statusText;

        DownloadHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_check);
            coverImage = itemView.findViewById(R.id.item_cover);
            titleText = itemView.findViewById(R.id.item_title);
            progressBar = itemView.findViewById(R.id.item_progress);
            statusText = itemView.findViewById(R.id.item_status);
        }
    }
}
