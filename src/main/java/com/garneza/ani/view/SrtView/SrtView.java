package com.garneza.ani.view.SrtView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.model.Subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle lines of a video, one under the other, for setting the subtitle timing: the line of
 * the current play position is highlighted and kept in view. When the user scrolls the lines the
 * player is paused (OnPlayClickListener.onPause); a tap on a line reports that line's start time
 * (onPlayClick), so the player can line the subtitles up with what it plays.
 */
public class SrtView extends RecyclerView {

    public interface OnPlayClickListener {
        /** A line starting at this time (ms) was chosen; true when the player took it. */
        boolean onPlayClick(long aLong);

        void onPause();
    }

    private static final int COLOR_LINE = 0x99FFFFFF;
    private static final int COLOR_CURRENT = 0xFFFFFFFF;

    private final List<Subtitle> subtitles = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final LineAdapter adapter = new LineAdapter();
    private OnPlayClickListener onPlayClickListener;
    private int currentLine = -1;
    private boolean userScrolling;

    public SrtView(@NonNull Context context) {
        this(context, null);
    }

    public SrtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    /** Shows these lines, with the line at the play position (ms) highlighted. */
    public void setSubtitles(List<Subtitle> list, long position) {
        subtitles.clear();
        if (list != null) {
            subtitles.addAll(list);
        }
        currentLine = -1;
        adapter.notifyDataSetChanged();
        updatePosition(position);
    }

    /** Moves the highlight to the line at this play position (ms), unless the user is browsing. */
    public void updatePosition(long position) {
        int line = lineAt(position);
        if (line == currentLine) {
            return;
        }
        int old = currentLine;
        currentLine = line;
        if (old >= 0) {
            adapter.notifyItemChanged(old);
        }
        if (line >= 0) {
            adapter.notifyItemChanged(line);
            if (!userScrolling) {
                layoutManager.scrollToPositionWithOffset(line, getHeight() / 3);
            }
        }
    }

    /** The last line that starts at or before the position. */
    private int lineAt(long position) {
        int found = -1;
        for (int i = 0; i < subtitles.size(); i++) {
            if (subtitles.get(i).start <= position) {
                found = i;
            } else {
                break;
            }
        }
        return found;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            userScrolling = false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING && !userScrolling) {
            userScrolling = true;
            if (onPlayClickListener != null) {
                onPlayClickListener.onPause();
            }
        }
    }

    private void onLineClick(int position) {
        if (position < 0 || position >= subtitles.size()) {
            return;
        }
        userScrolling = false;
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick(subtitles.get(position).start);
        }
    }

    private class LineAdapter extends Adapter<LineHolder> {
        @NonNull
        @Override
        public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    parent.getResources().getDisplayMetrics());
            text.setPadding(padding * 2, padding, padding * 2, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final LineHolder holder = new LineHolder(text);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLineClick(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LineHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(subtitles.get(position).content);
            text.setTextColor(position == currentLine ? COLOR_CURRENT : COLOR_LINE);
        }

        @Override
        public int getItemCount() {
            return subtitles.size();
        }
    }

    private static class LineHolder extends ViewHolder {
        LineHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
