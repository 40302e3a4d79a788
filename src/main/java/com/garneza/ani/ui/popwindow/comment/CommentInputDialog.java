/*
 * Shows a comment box as a dialog fragment pinned to the bottom of the screen. The constructor
 * takes the hint, a saved draft and a listener. onCreateView fills the field and then starts
 * reporting every edit, and onStart makes the window full width and lets it resize above the
 * keyboard. Pressing send passes the trimmed text on and dismisses the dialog, while blank text
 * leaves it open.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;

/**
 * Comment box at the bottom of the screen, shown with show(FragmentManager, tag): the hint names
 * what is answered, the draft is put back in the field. Every edit goes to the listener as the new
 * draft; the send button hands the text over and closes the box.
 */
public class CommentInputDialog extends DialogFragment {

    @BindView(R.id.comment_input_edit)
    EditText inputEdit;
    @BindView(R.id.comment_input_send)
    TextView sendText;

    private final String hint;
    private final String draft;
    /**
     * May be null; every call on it here is guarded.
     */
    private final InputListener listener;
    private Unbinder unbinder;

    public CommentInputDialog(String hint, String draft, InputListener listener) {
        this.hint = hint;
        this.draft = draft;
        this.listener = listener;
    }

    /**
     * Adapts the two-method OnCommentListener: edits go to onCommentChanged and sends go to
     * onCommentSubmit.
     */
    public CommentInputDialog(String hint, String draft, final OnCommentListener listener) {
        this(hint, draft, new InputListener() {
            @Override
            public void onDraftChanged(String content) {
                listener.onCommentChanged(content);
            }

            @Override
            public void onSend(String content) {
                listener.onCommentSubmit(content);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style has to be set before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackGroundDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_input, container, false);
        unbinder = ButterKnife.bind(this, view);
        inputEdit.setHint(hint);
        // The draft is set before the watcher is added, so restoring it is not reported back as an
        // edit. The cursor is placed at the end of the draft.
        if (!TextUtils.isEmpty(draft)) {
            inputEdit.setText(draft);
            inputEdit.setSelection(draft.length());
        }
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onDraftChanged(s.toString());
                }
            }
        });
        // Requesting focus here, together with the always-visible soft input mode set in onStart,
        // brings up the keyboard on the field.
        inputEdit.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is only available once the dialog exists, so its layout is set here
        // rather than in onCreateView.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // ADJUST_RESIZE lets the bottom-anchored box move up above the keyboard instead of
            // being covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @OnClick(R.id.comment_input_send)
    public void onSendClick() {
        // Text is trimmed only for sending: "  hi " goes out as "hi", while drafts are reported
        // untrimmed. Blank or whitespace-only text returns early and keeps the box open.
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (listener != null) {
            listener.onSend(content);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and throws if called twice, hence the reset to null.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Callers override onDraftChanged or onInput (the same event under two names; by default
     * onDraftChanged passes it to onInput) and onSend.
     */
    public interface InputListener {
        /**
         * Does nothing by default, so a listener that overrides neither onInput nor onDraftChanged
         * drops the drafts.
         */
        default void onInput(String content) {
        }

        default void onDraftChanged(String content) {
            onInput(content);
        }

        void onSend(String content);
    }

    /**
     * The simpler two-method form accepted by the second constructor.
     */
    public interface OnCommentListener {
        void onCommentChanged(String text);

        void onCommentSubmit(String text);
    }
}
