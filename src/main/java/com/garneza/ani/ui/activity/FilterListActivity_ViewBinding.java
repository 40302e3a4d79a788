/*
 * Wires FilterListActivity's views by id. Plain views are stored into the activity's fields, and
 * nine buttons also get a debouncing click listener that routes every click to the activity's
 * single onTopicButtonClick handler. Each clickable view is also kept in a private field of this
 * binder so that unbind can remove its listener. unbind then nulls every activity field it filled,
 * and it can run only once. Every lookup is required, so a layout that lacks any of these ids, or
 * holds a different view type, fails at construction.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A {@linkplain Unbinder} of {@link FilterListActivity}
 */

public class FilterListActivity_ViewBinding implements Unbinder{

    /**
     * This becomes null after unbind, and the check at the start of unbind relies on that.
     */
    private FilterListActivity target;
    /**
     * These views are kept only to detach their click listeners in unbind; the activity's own
     * fields are cleared there separately.
     */
    private View retryButtonView;
    private View backButtonView;
    private View historyButtonView;
    private View searchButtonView;
    private View downloadButtonView;
    private View shareButtonView;
    private View moreButtonView;
    private View historyButtonTop2View;
    private View menuButtonView;

    @UiThread
    public FilterListActivity_ViewBinding(FilterListActivity target){
        // Views are looked up under the window's decor view, so the activity's content must be set
        // before this constructor is called.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FilterListActivity_ViewBinding(final FilterListActivity target,View source){
        this.target=target;

        target.recyclerView=Utils.findRequiredViewAsType(source,R.id.daoW,"",RecyclerView.class);
        // Each clickable view is first found untyped, so the same View can be both cast into the
        // field and given a listener.
        View view=Utils.findRequiredView(source,R.id.dCkK,"");
        target.retryButton=Utils.castView(view,R.id.dCkK,"",Button.class);
        retryButtonView=view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's posted
        // reset has run, so rapid repeated taps reach onTopicButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                // All nine listeners call the same handler with the clicked view, so
                // onTopicButtonClick has to tell the buttons apart by the view's id.
                target.onTopicButtonClick(clickedView);
            }
        });
        // Views that take no clicks are bound straight into their fields without a listener or a
        // saved reference.
        target.loadingLayout=Utils.findRequiredViewAsType(source,R.id.dcKT,"",LinearLayout.class);
        target.swip=Utils.findRequiredViewAsType(source,R.id.dclV,"",SmartRefreshLayout.class);
        target.errorLayout=Utils.findRequiredViewAsType(source,R.id.dcEA,"",LinearLayout.class);
        target.contentFrame=Utils.findRequiredViewAsType(source,R.id.dCFy,"field 'contentFrame'",FrameLayout.class);
        target.titleText=Utils.findRequiredViewAsType(source,R.id.dFXG,"",TextView.class);
        target.subtitleText=Utils.findRequiredViewAsType(source,R.id.dFTk,"",TextView.class);
        target.typeText=Utils.findRequiredViewAsType(source,R.id.dfCv,"",TextView.class);
        target.sortText=Utils.findRequiredViewAsType(source,R.id.ddeI,"",TextView.class);
        target.emptyText=Utils.findRequiredViewAsType(source,R.id.dHvg,"",TextView.class);
        target.headerImage=Utils.findRequiredViewAsType(source,R.id.dhpb,"",ImageView.class);
        target.bannerImage=Utils.findRequiredViewAsType(source,R.id.dgVq,"field 'bannerImage'",ImageView.class);
        target.typeArrowImage=Utils.findRequiredViewAsType(source,R.id.dhId,"",ImageView.class);
        target.sortArrowImage=Utils.findRequiredViewAsType(source,R.id.dfxd,"",ImageView.class);
        // The description string is used only in the exception message when the view is missing or
        // of the wrong type.
        view=Utils.findRequiredView(source,R.id.dcpX,"field 'backButton' and method 'onTopicButtonClick'");
        target.backButton=Utils.castView(view,R.id.dcpX,"field 'backButton'",ImageView.class);
        backButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.dCrK,"");
        target.historyButton=Utils.castView(view,R.id.dCrK,"",MyImageView.class);
        historyButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.dbTI,"field 'searchButton' and method 'onTopicButtonClick'");
        target.searchButton=Utils.castView(view,R.id.dbTI,"",MyImageView.class);
        searchButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.ddkB,"field 'downloadButton' and method 'onTopicButtonClick'");
        target.downloadButton=Utils.castView(view,R.id.ddkB,"field 'downloadButton'",MyImageView.class);
        downloadButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.ddhN,"field 'shareButton' and method 'onTopicButtonClick'");
        target.shareButton=Utils.castView(view,R.id.ddhN,"field 'shareButton'",MyImageView.class);
        shareButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.dAQW,"field 'moreButton' and method 'onTopicButtonClick'");
        target.moreButton=Utils.castView(view,R.id.dAQW,"",MyImageView.class);
        moreButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        view=Utils.findRequiredView(source,R.id.dGqc,"field 'historyButtonTop2' and method 'onTopicButtonClick'");
        target.historyButtonTop2=Utils.castView(view,R.id.dGqc,"",MyImageView.class);
        historyButtonTop2View=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        // Adding another clickable view needs a field above, a listener here, and matching lines
        // in unbind to clear both the activity field and the saved view.
        view=Utils.findRequiredView(source,R.id.dgVg,"field 'menuButton' and method 'onTopicButtonClick'");
        target.menuButton=Utils.castView(view,R.id.dgVg,"",MyImageView.class);
        menuButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                target.onTopicButtonClick(clickedView);
            }
        });
        // Each lookup is independent, so the order of these container bindings does not matter.
        target.filterLayout=Utils.findRequiredViewAsType(source,R.id.dbuX,"field 'filterLayout'",LinearLayout.class);
        target.typeLayout=Utils.findRequiredViewAsType(source,R.id.daEQ,"",LinearLayout.class);
        target.sortLayout=Utils.findRequiredViewAsType(source,R.id.dbWh,"",LinearLayout.class);
        target.topBarLayout=Utils.findRequiredViewAsType(source,R.id.dHtZ,"field 'topBarLayout'",LinearLayout.class);
        target.headerLayout=Utils.findRequiredViewAsType(source,R.id.dBNR,"field 'headerLayout'",LinearLayout.class);
        target.appBar=Utils.findRequiredViewAsType(source,R.id.dDqe,"",AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        // Copied to a local because the field is nulled before the activity's views are cleared.
        FilterListActivity target=this.target;
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above instead of running
        // twice.
        this.target=null;

        // Drops the activity's references to its views so they can be collected along with the
        // layout.
        target.recyclerView=null;
        target.retryButton=null;
        target.loadingLayout=null;
        target.swip=null;
        target.errorLayout=null;
        target.contentFrame=null;
        target.titleText=null;
        target.subtitleText=null;
        target.typeText=null;
        target.sortText=null;
        target.emptyText=null;
        target.headerImage=null;
        target.bannerImage=null;
        target.typeArrowImage=null;
        target.sortArrowImage=null;
        target.backButton=null;
        target.historyButton=null;
        target.searchButton=null;
        target.downloadButton=null;
        target.shareButton=null;
        target.moreButton=null;
        target.historyButtonTop2=null;
        target.menuButton=null;
        target.filterLayout=null;
        target.typeLayout=null;
        target.sortLayout=null;
        target.topBarLayout=null;
        target.headerLayout=null;
        target.appBar=null;

        // Each listener captures the activity through target, so detaching it removes that
        // reference from the view. Each saved view field is nulled right after its listener is
        // removed.
        retryButtonView.setOnClickListener(null);
        retryButtonView=null;
        backButtonView.setOnClickListener(null);
        backButtonView=null;
        historyButtonView.setOnClickListener(null);
        historyButtonView=null;
        searchButtonView.setOnClickListener(null);
        searchButtonView=null;
        downloadButtonView.setOnClickListener(null);
        downloadButtonView=null;
        shareButtonView.setOnClickListener(null);
        shareButtonView=null;
        moreButtonView.setOnClickListener(null);
        moreButtonView=null;
        historyButtonTop2View.setOnClickListener(null);
        historyButtonTop2View=null;
        menuButtonView.setOnClickListener(null);
        menuButtonView=null;
    }
}
