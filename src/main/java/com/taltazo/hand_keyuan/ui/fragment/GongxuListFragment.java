/*
 * Shows a paged list of supply-and-demand entries for one typeId, with call, copy and detail
 * actions on each row. The fragment is registered with the SmartRefreshLayout, and its two
 * interface methods onRefresh and onLoadMore drive loadPage. onRefresh resets page to 0 and
 * replaces the list; onLoadMore advances
 * page and appends. Both outcomes of a fetch end with the same two refreshLayout calls, and rows
 * hand their GongxuDO to the detail screen.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import lib.kit.app.util.AppUtils;
import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.GongxuDO;
import com.taltazo.hand_keyuan.api.GongxuPageResultDO;
import com.taltazo.hand_keyuan.ui.GongxuDetailActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GongxuListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    public View rootView;

    public LoadingDialog loadingDialog;
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index shared by onRefresh, onLoadMore and loadPage; loadPage sends it, and steps it back when a
     * load-more fails so the next pull asks for the same page.
     */
    public int page = 0;

    /**
     * Fixed at construction and sent with every fetch, so one instance always lists the same type.
     */
    public String typeId = "";

    /** For the system's re-creation: typeId comes back from the arguments in onCreate. */
    public GongxuListFragment() {
    }

    public GongxuListFragment(String typeId) {

        this.typeId = typeId;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId", "");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page before reloading, so the fetched rows replace the list instead
        // of being appended.
        page = 0;
        loadPage(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before fetching. With page at 0 this requests page 1, and the rows are
        // appended.
        page++;
        loadPage(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gongxu_list, container, false);//关联布局文件

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getContext());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_new_list);
        refreshLayout = rootView.findViewById(R.id.sf_new_list);
        // This fragment listens both for pull-to-refresh and for load-more.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new ListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // The first load runs with page 0 and replaces, which matches the state that onRefresh sets.
        loadPage(false);
    }


    /**
     * loadMore picks append (addAll) over replace (setDataList). The page number itself is read
     * from the page field.
     */
    public final void loadPage(boolean loadMore) {
        Api api = new Api();
        api.fetchGongxu(typeId, page, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // The server message is shown to the user, and the list keeps whatever it already
                // held.
                ToastUtil.showLong(msg);
                loadingDialog.dismiss();
                if (loadMore) {
                    page--;
                }

                // The same pair of calls ends the success path, so the layout is reset the same
                // way on both outcomes.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onSuccess(Object object) {
                GongxuPageResultDO gprdo = (GongxuPageResultDO) object;

                loadingDialog.dismiss();
                // For example, after onLoadMore moves page to 2, loadPage(true) adds the page-2 rows after
                // the ones already shown.
                if (loadMore) {
                    adapter.addAll(gprdo.list);
                } else {
                    adapter.setDataList(gprdo.list);
                }

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });
    }

    public class ListAdapter extends ListBaseAdapter<GongxuDO> {


        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            GongxuDO item = dataList.get(position);

            ShapeableImageView image = holder.getView(R.id.iv_image);
            // Falls back to the launcher icon when item.image cannot be shown.
            ImageUtil.getInstance().loadImage(GongxuListFragment.this.getContext(), item.image, image, R.drawable.ic_launcher);

            TextView title = holder.getView(R.id.tv_title);
            title.setText(item.title);

            TextView desc = holder.getView(R.id.tv_desc);
            desc.setText(item.desc);

            TextView phone = holder.getView(R.id.tv_phone);
            phone.setText(item.phone);


            TextView call = holder.getView(R.id.tv_call);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call, so no call permission is needed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    AppUtils.setDataUri(AppUtils.newBuilder("tel:"), item.phone, dialIntent);
                    GongxuListFragment.this.getContext().startActivity(dialIntent);

                }
            });

            TextView copy = holder.getView(R.id.tv_copy);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast is shown before the copy, so it appears even if the copy itself
                    // fails.
                    ToastUtil.showToast("已复制");
                    ToastUtil.copyToClipboard(GongxuListFragment.this.getContext(), item.phone);
                }
            });


            LinearLayout ll = holder.getView(R.id.ll_detail);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GongxuListFragment.this.getContext(), GongxuDetailActivity.class);
                    // This putExtra overload compiles only if GongxuDO is Serializable or
                    // Parcelable. The detail screen reads it back under the key "GongxuDO".
                    intent.putExtra("GongxuDO", item);
                    startActivity(intent);
                }
            });
        }
    }

}
