/*
 * Builds its view tree in code: a full-size RecyclerView with a square add button laid over its
 * bottom end corner. onViewCreated binds the adapter and the button, and onResume then reloads
 * every stored entry into that adapter. The fragment lifecycle runs onViewCreated before onResume,
 * so the adapter exists by the first reload.
 */
package com.garneza.ani.ui.x.m405;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The diary page of review mode (HomeActivity's review pages): the stored entries, newest day first
 * (DiaryAdapter), each opening in DiaryEditActivity; the add button opens DiaryEditActivity for a new entry.
 * The list is read again whenever the page comes back, so a saved entry shows at once.
 */
public class DiaryFragment extends BaseLazyFragment {
    RecyclerView diaryList;
    ImageView addButton;
    private DiaryAdapter adapter;

    public static DiaryFragment newInstance() {
        return new DiaryFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        diaryList = new RecyclerView(inflater.getContext());
        diaryList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(diaryList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addButton = new ImageView(inflater.getContext());
        addButton.setImageResource(android.R.drawable.ic_input_add);
        // The button is 56 dp square with a third of that size as margin on each side: at density
        // 3 that is 168 px with 56 px margins.
        int size = (int) ScreenUtil.dp2px(inflater.getContext(), 56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(size / 3, size / 3, size / 3, size / 3);
        root.addView(addButton, params);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DiaryAdapter(getActivity());
        diaryList.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing no entry opens the editor for a new one.
                DiaryEditActivity.startMyActivity(getActivity(), null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads every entry on each resume, copied into a list of its own before sorting.
        List<DiaryEntry> entries = new ArrayList<>(DatabaseHelper.getInstance().query(DiaryEntry.class));
        // Sorts by mday, descending. Collections.sort is stable, so entries of the same day keep
        // the order the query returned them in.
        Collections.sort(entries, (a, b) -> Long.compare(b.mday, a.mday));
        adapter.setDatas(entries);
        // Redraws the whole list, since any entry may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewText() {
    }

    /**
     * Nothing loads lazily here; the list loads in onResume instead.
     */
    @Override
    protected void lazyLoad() {
    }
}
