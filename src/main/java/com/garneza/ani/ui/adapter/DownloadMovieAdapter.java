/*
 * Shows a RecyclerView list of MovieDownloadTask rows and handles taps and deletions on them. Each
 * bind resets the optional views of a reused DownloadViewHolder, then setHolder_DownloadMovie
 * picks a layout: setDownFileType_finish for rows with a non-empty movie id,
 * setDownFileType_progress otherwise, and each reveals only the views it needs. Deleting goes
 * through DeleteConfirmDialog: the row leaves datas first, then sendDeleteFileInfo clears the
 * database rows and files on a ThreadUtil thread while ACTION_DELETE intents go to
 * DownloadService. Counts shown on rows come from DatabaseHelper and MovieDataManager queries made
 * during binding.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.FileSizes;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.ActionResult;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.MovieDownloadTask;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.ui.activity.DownloadEditActivity;
import com.garneza.ani.ui.activity.DownloadListActivity;
import com.garneza.ani.ui.dialogs.DeleteConfirmDialog;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null when constructed; onCreateViewHolder then takes it from the parent view.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setDatas copies the caller's elements into it, so later adds or
     * removes on the caller's list do not change what is shown.
     */
    private List<MovieDownloadTask> datas = new ArrayList<>();
    /**
     * When true, progress rows hide the tip layout even on the bind that first shows it.
     */
    private boolean isonresume = false;
    /**
     * Does not notify RecyclerView itself, so callers need to refresh the view after it.
     */
    public void setDatas(List<MovieDownloadTask> list) {
        datas.clear();
        datas.addAll(list);
    }

    /**
     * Copies movieTask into the existing first row object via setData and redraws only position 0;
     * datas must be non-empty, or get(0) throws IndexOutOfBoundsException.
     */
    public void upItemData(MovieDownloadTask movieTask) {
        datas.get(0).setData(movieTask);
        notifyItemChanged(0);
    }

    public void setisOnResume(boolean iso) {
        isonresume = iso;
    }

    public DownloadMovieAdapter(Context context) {
        this.context = context;

    }

    /**
     * Applies the current MultiTheme theme each time a row is attached, so recycled rows pick up a
     * theme change.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        io.github.leonhover.theme.MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * Only the default view type is used, so every row is a DownloadViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {

        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.n14button_insanely, viewGroup, false);
        return new DownloadViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) viewHolder, position);
        }

    }

    // Counts stored entries of both tables whose type is not 6.
    private int getDowlingNum() {
        // Runs two full table queries on the calling thread for each progress row bind. Example:
        // DownloadTaskInfo types 2, 6, 6 and MovieDownloadTask types 1, 0 give 1 + 2 = 3.
        ArrayList<DownloadTaskInfo> bl = DatabaseHelper.getInstance().query(DownloadTaskInfo.class);
        ArrayList<MovieDownloadTask> mb = DatabaseHelper.getInstance().query(MovieDownloadTask.class);
        int num = 0;
        for (int i = 0; i < bl.size(); i++) {
            DownloadTaskInfo info = bl.get(i);
            if (info.type != 6) {
                num++;
            }
        }

        for (int i = 0; i < mb.size(); i++) {
            MovieDownloadTask info = mb.get(i);
            if (info.type != 6) {
                num++;
            }
        }

        return num;
    }

    // Counts the items of a list whose type is 6.
    private int getEndTTNum(String TvId) {
        int totalnum = 0;
        int Tv_endnum = 0;

        // Items are looked up by list id through MovieDataManager; types 6, 2, 6 give 2, and an
        // empty list gives 0.
        List<DownloadTaskInfo> bl = MovieDataManager.getInstance().findItemsByListId(TvId);
        for (int i = 0; i < bl.size(); i++) {
            if (bl.get(i).type == 6) {
                Tv_endnum++;
            }
        }

        totalnum = Tv_endnum;

        return totalnum;
    }

    /**
     * Builds the DownloadItem sent with ACTION_DELETE for a whole movie task; its name joins the
     * movie id, a decoded string, the file name and a second decoded string, and videoFrom is
     * fixed at 0.
     */
    private DownloadItem getFileMovieInfo(MovieDownloadTask action) {
        DownloadItem fileInfo = new DownloadItem();

        fileInfo.status = action.downStatus;

        fileInfo.name = action.getMovie_id() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + action.fileName
                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        fileInfo.url = action.downUrl;
        fileInfo.movieId = action.getMovie_id();
        fileInfo.path = action.path;
        fileInfo.videoFrom = 0;
        return fileInfo;

    }

    /**
     * Child item variant: name is the plain fileName, movieId comes from getTvId, and videoFrom is
     * not set, so it keeps the DownloadItem default.
     */
    private DownloadItem getFileMovieTVInfo(DownloadTaskInfo action) {
        DownloadItem fileInfo = new DownloadItem();
        fileInfo.status = action.downStatus;
        fileInfo.name = action.fileName;
        fileInfo.url = action.downUrl;
        fileInfo.movieId = action.getTvId();
        fileInfo.path = action.path;
        return fileInfo;

    }

    /**
     * Two parts run side by side: the Runnable removes database rows and files on a ThreadUtil
     * thread, while the calling thread sends ACTION_DELETE for the task at once, so the service
     * request does not wait for the files and the two can finish in either order.
     */
    private void sendDeleteFileInfo(MovieDownloadTask action) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The MovieDownloadTask row is matched by action.id and deleted before any file
                // work, so it is gone even if removing the files later throws.
                DatabaseHelper.getInstance()
                        .delete(new WhereBuilder(MovieDownloadTask.class, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), new String[]{"" + action.id}));

                try {
                    // With videofrom 0 the task owns its files directly; any other value marks a
                    // list whose child DownloadTaskInfo items are removed one by one.
                    if (action.videofrom == 0) {

                        // deleteDir on the parent removes the whole folder that holds the file,
                        // not just the file.
                        File cad = new File(action.getAddress() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

                        if (cad.exists()) {
                            FileUtils.deleteDir(cad.getParent());
                        }

                        File cad3 = new File(action.getAddress());

                        if (cad3.exists()) {
                            FileUtils.deleteDir(cad3.getParent());
                        }

                        // Also removes loose files in the app's download folder named after the
                        // task title plus a decoded suffix.
                        File video = new File(
                                PathUtils.getFilesDownloadPath(context) + "/"+action.getTitle() +  RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

                        if (video.exists()) {
                            FileUtils.deleteFile(video.getPath());
                        }

                        File video2 = new File(PathUtils.getFilesDownloadPath(context) + "/"+action.getTitle() +  RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        if (video2.exists()) {
                            FileUtils.deleteFile(video2.getPath());
                        }

                        System.out.println();

                    } else {

                        // Child items are found by the task's movie id and deleted from the
                        // database in a single call before their files are handled.
                        List<DownloadTaskInfo> bl = MovieDataManager.getInstance().findItemsByListId(action.getMovie_id());

                        DatabaseHelper.getInstance().delete(bl);
                        for (int i = 0; i < bl.size(); i++) {

                            DownloadTaskInfo info = bl.get(i);

                            File cad = new File(info.getAddress() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                            if (cad.exists()) {
                                FileUtils.deleteDir(cad.getParent());
                            }
                            File cad3 = new File(info.getAddress());
                            if (cad3.exists()) {
                                FileUtils.deleteDir(cad3.getParent());
                            }

                            DownloadItem moviefile = getFileMovieTVInfo(info);

                            Context ctx = context;

                            // Each child gets its own ACTION_DELETE intent that carries its own
                            // DownloadItem.
                            Intent intent = new Intent(ctx, DownloadService.class);
                            intent.setAction(DownloadService.ACTION_DELETE);
                            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), moviefile);
                            // From Android O on, a background start needs startForegroundService,
                            // and the started service must then call startForeground within a few
                            // seconds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ctx.startForegroundService(intent);
                            } else {
                                ctx.startService(intent);
                            }

                        }

                        System.out.println();
                    }

                } catch (Exception e) {

                }
            }
        });

        // This part runs on the calling thread right after the Runnable is queued.
        DownloadItem moviefile = getFileMovieInfo(action);

        Context ctx = context;

        Intent intent = new Intent(ctx, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), moviefile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }

    }

    private void setDeleteItem(final MovieDownloadTask action, final int pos) {
        // Status 8 is passed to the dialog as isEndDown; the dialog title falls back to fileName
        // when title is null.
        boolean isEndDown = (action.getDownStatus() == 8) ? true : false;

        String tiles = null;
        if (action.title == null) {
            tiles = action.fileName;
        } else {
            tiles = action.title;
        }
        DeleteConfirmDialog dialog = null;
        dialog = new DeleteConfirmDialog(context, action.getMovie_id(), tiles, 0, 0, isEndDown);
        dialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
            @Override
            public void onDelete() {
                // The row is removed and the list redrawn before the delete work starts, so the
                // list updates without waiting for file removal; pos is the position captured when
                // the row was bound.
                datas.remove(pos);
                notifyDataSetChanged();

                sendDeleteFileInfo(action);
                EventReporter.reportCountAndText(4, 1, "");

            }

            @Override
            public void onPrimaryAction() {

            }

            @Override
            public void onItemSelected(ActionResult actionResult) {

            }

        });
        dialog.show();
    }

    /**
     * action and pos are not used; the tap only logs event 3 and opens DownloadListActivity with
     * 0.
     */
    private void setProgressClick(final MovieDownloadTask action, final int pos) {
        EventReporter.reportLogtypeEvent(3);
        DownloadListActivity.startMyActivity(context, 0);
    }

    private void setEndClick(final MovieDownloadTask action) {
        // With videofrom 0 only event 4 is reported; other values report event 5 and open
        // DownloadEditActivity for this movie id and title.
        if (action.videofrom == 0) {
            EventReporter.reportStatusEvent(4, action.getMovie_id(), action.title);
        } else {
            EventReporter.reportStatusEvent(5, action.getMovie_id(), action.title);
            DownloadEditActivity.startMyActivity(context, action.getMovie_id(), action.title, 0);
        }
    }

    /**
     * Fills the progress layout: the badge is hidden, a count of every stored task whose type is
     * not 6 is shown, the title becomes remote string 18, then percent, progress bar and a status
     * line chosen by type.
     */
    private void setDownFileType_progress(MovieDownloadTask action, DownloadViewHolder holder) {

        holder.dowlingCountText.setVisibility(View.VISIBLE);

        holder.badge.setVisibility(View.GONE);
        int dowlingnum = getDowlingNum();

        holder.dowlingCountText.setText(dowlingnum + "");

        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        holder.percentText.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(18));

        long loadingLength = action.getLoadingLength();
        long totalSize = action.getTotalSize();
        holder.statusText.setTextColor(ResourceUtil.getColor(R.color.abe));

        // Example: 512 of 2048 loaded gives 0.25, then 25.0, and the text is
        // StringFormatter.format("", 25.0) plus "%". A ratio of 100 or more shows "100%". With
        // totalSize 0 and nothing loaded the ratio is NaN, which fails the 100 test and falls to
        // getProgress.
        double df = (double) loadingLength / (double) totalSize;
        double df1 = df * 100;
        double df2 = Math.abs(df1);

        if (df2 >= 100) {
            holder.percentText.setText("100%");
        } else {

            if (totalSize == 0 || totalSize < 0) {
                holder.percentText.setText(action.getProgress() + "%");
            } else {
                String percennum = StringFormatter.format("", df2) + "%";
                holder.percentText.setText(percennum);
            }

        }

        // The bar uses the task's own progress value, not the ratio computed above.
        holder.progressBar.setProgress(action.getProgress());
        // The status line depends on the task type and its download status
        switch (action.type) {
            // Type 0 always shows remote string 481 in the speed line, whatever its status.
            case 0: {

                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(RemoteStringProvider.getInstance().getStringByIndex(481));

                break;
            }

            case 1:
            case 2:
            case 3: {
                // Status 2 shows the formatted live speed in theme text color 3 for types 1, 2 and
                // 3.
                if (action.getDownStatus() == 2) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    long speed = action.getSpeed();
                    String spedes = ResourceUtil.formatSpeed(speed);
                    holder.speedText.setText(spedes + "");

                    holder.speedText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color3));
                } else {

                    // For types 1 and 2, statuses 0, 111 and 1 show string 481; any other status
                    // shows string 293. Type 3 goes through the chain below, and a status not
                    // matched there leaves both lines hidden.
                    if (action.type == 2 || action.type == 1) {

                        if (action.getDownStatus() == 0
                                || action.getDownStatus() == 111
                                || action.getDownStatus() == 1) {
                            holder.speedText.setVisibility(View.VISIBLE);
                            holder.speedText.setText(RemoteStringProvider.getInstance().getStringByIndex(481));
                        } else {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(293));
                        }

                    } else if (action.getDownStatus() == 1
                            || action.getDownStatus() == 111) {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(RemoteStringProvider.getInstance().getStringByIndex(481));
                    } else if (action.getDownStatus() == 300) {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(293));
                    } else if (action.getDownStatus() == 500) {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(748));
                    } else if (action.getDownStatus() == 16
                            || action.getDownStatus() == 700) {
                        // Statuses 16 and 700 switch the status color from abe to theme background
                        // color 3 before the error text is chosen.
                        holder.statusText.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_color_bg3));
                        // Error info that contains the decoded marker shows string 752; other
                        // error info, or none at all, shows string 557.
                        if (!TextUtils.isEmpty(action.error_Analytical_Info)) {
                            if (action.error_Analytical_Info
                                    .contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(752));
                            } else {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(557));
                            }
                        } else {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(557));
                        }

                    }
                }

                break;
            }
            // Types 4 and 5 show string 557 and type 7 shows string 293; type 6 and unknown types
            // leave both status lines hidden.
            case 4:
            case 5: {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(557));
                break;
            }
            case 7: {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(293));
                break;
            }

            default: {
                break;
            }
        }

    }

    /**
     * Hides every progress view and shows the size and the delete area; what size is measured and
     * which button appears depend on videofrom.
     */
    private void setDownFileType_finish(MovieDownloadTask action, DownloadViewHolder holder) {

        holder.subtitleText.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        holder.sizeText.setVisibility(View.VISIBLE);
        holder.deleteArea.setVisibility(View.VISIBLE);
        holder.badge.setVisibility(View.GONE);

        File file = new File(action.getAddress());
        long filesize = file.length();
        long fsize = 0;

        if (action.videofrom == 0) {

            // With videofrom 0, an address containing the decoded marker is measured as its whole
            // parent folder, otherwise as a single file. Only these rows show the delete button,
            // so only they can open the delete dialog.
            if (action.getAddress().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                fsize = FileSizes.directorySize(file.getParentFile());
            } else {
                fsize = FileSizes.fileSize(file);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {

            // Other videofrom values treat the address as a folder, show the count of type 6 child
            // items and show the end button.
            fsize = FileSizes.directorySize(file);
            holder.endCountText.setVisibility(View.VISIBLE);

            holder.endCountText.setText(getEndTTNum(action.getMovie_id()) + "");
            holder.endButton.setVisibility(View.VISIBLE);

        }

        String cmds = FileUtils.formatSize(App.getAppContext(), fsize);
        holder.sizeText.setText(cmds);
    }

    /**
     * Binds one row: the shown title is worked out first, the poster is loaded, every optional
     * view is reset, then the layout branch is chosen by movie id.
     */
    private void setHolder_DownloadMovie(final DownloadViewHolder holder, final int position) {
        final MovieDownloadTask action = datas.get(position);

        // When the title splits into exactly four parts, the fourth is written back into
        // action.title, so the model keeps the shorter title after this bind.
        List<String> dadfd = MovieDataManager.getInstance().splitIntoList(action.title);
        if (dadfd.size() == 4) {
            action.title = dadfd.get(3);
        }

        // title must be non-null here because replace is called on it; the decoded string is
        // removed everywhere it occurs.
        String ads = action.title.replace(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");

        holder.titleText.setText(ads);

        // Title and subtitle get the same text; the progress branch then replaces the title with
        // string 18 and keeps the subtitle.
        holder.subtitleText.setText(ads);

        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.poster,
                action.downPosterUrl, R.drawable.z3corrals_maximum);

        // Holders are reused, so every optional view is hidden here; without this, a view shown
        // for an earlier row would remain on the new one.
        holder.actionIcon.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);

        holder.sizeText.setVisibility(View.GONE);

        holder.dowlingCountText.setVisibility(View.GONE);
        holder.endCountText.setVisibility(View.GONE);
        holder.deleteArea.setVisibility(View.GONE);

        holder.deleteButton.setVisibility(View.GONE);

        holder.endButton.setVisibility(View.GONE);

        // Set on each bind, so it captures this row's action and position; it acts only while the
        // delete button is visible, which happens only for videofrom 0 rows in the finish layout.
        holder.deleteArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.deleteButton.getVisibility() == View.VISIBLE) {
                    setDeleteItem(action, position);
                }
            }
        });

        // A non-empty movie id selects the finish layout; an empty or null id selects the progress
        // layout.
        if (!TextUtils.isEmpty(action.getMovie_id())) {

            holder.tipLayout.setVisibility(View.GONE);
            setDownFileType_finish(action, holder);

        } else {

            // The tip is shown only once
            boolean isshowtip = (boolean) SharedPrefs.getPref(context, StringTable.KEY_DOWNLOAD_TIP_SHOWN, false);
            // On the first progress bind the flag is false, so the tip shows and the flag is saved
            // as true; after that this code never shows the tip again.
            if (!isshowtip) {
                holder.tipLayout.setVisibility(View.VISIBLE);
                SharedPrefs.putPref(context, StringTable.KEY_DOWNLOAD_TIP_SHOWN, true);
            }
            // isonresume hides the tip even on that first bind, and since the flag is already
            // saved it will not appear later.
            if (isonresume) {

                holder.tipLayout.setVisibility(View.GONE);

            }

            setDownFileType_progress(action, holder);

        }



    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up its views once per holder; the hint text is set here from remote string 771 and
     * does not change on rebind.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;
        TextView statusText;
        TextView speedText;
        ProgressBar progressBar;
        TextView sizeText;
        TextView endCountText;
        ImageView actionIcon;

        TextView titleText;
        TextView subtitleText;
        TextView dowlingCountText;

        TextView percentText;
        RelativeLayout deleteArea;
        LinearLayout progressLayout;
        ImageView badge;
        View deleteButton;
        View endButton;
        private final View rootView;
        LinearLayout tipLayout;
        TextView hintText;

        public DownloadViewHolder(View view) {
            super(view);

            poster = (ImageView) view.findViewById(R.id.dgQV);
            statusText = (TextView) view.findViewById(R.id.dAkd);
            speedText = (TextView) view.findViewById(R.id.dgOD);
            progressBar = (ProgressBar) view.findViewById(R.id.dCYo);
            sizeText = (TextView) view.findViewById(R.id.dcXI);

            actionIcon = (ImageView) view.findViewById(R.id.dErN);

            badge = (ImageView) view.findViewById(R.id.ddEO);

            titleText = (TextView) view.findViewById(R.id.dEXx);
            subtitleText = (TextView) view.findViewById(R.id.dDld);

            dowlingCountText = (TextView) view.findViewById(R.id.dgzQ);
            percentText = (TextView) view.findViewById(R.id.dafD);
            deleteArea = (RelativeLayout) view.findViewById(R.id.dGLk);
            progressLayout = (LinearLayout) view.findViewById(R.id.dHam);

            endCountText = (TextView) view.findViewById(R.id.dEpN);
            deleteButton = view.findViewById(R.id.dEVs);
            endButton = view.findViewById(R.id.dHtE);
            rootView = view;

            tipLayout = (LinearLayout) view.findViewById(R.id.dCmz);
            hintText = (TextView) view.findViewById(R.id.dhbt);

            hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(771));

            // These listeners are attached once per holder and read the row at click time through
            // getLayoutPosition, unlike deleteArea, which is set again on each bind.
            initListeners();

        }

        private void initListeners() {

            endButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = DownloadViewHolder.this.getLayoutPosition();

                    MovieDownloadTask action = datas.get(pos);
                    // The end button reacts only to status 8 and ignores taps on rows with any
                    // other status.
                    if (action.getDownStatus() == 8) {
                        setEndClick(action);
                    }
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = DownloadViewHolder.this.getLayoutPosition();

                    MovieDownloadTask action = datas.get(pos);
                    // A row tap with status 8 goes to setEndClick; any other status opens the
                    // download list through setProgressClick.
                    if (action.getDownStatus() == 8) {
                        setEndClick(action);
                    } else {
                        setProgressClick(action, pos);
                    }
                }
            });

        }
    }

}
