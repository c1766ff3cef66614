/*
 * Builds the supply-and-demand home screen: a four-column grid of categories above an embedded
 * list of entries. On view creation it attaches the grid adapter, places a GongxuListFragment in
 * fl_fragment, wires the publish button, requests the category list and logs a page-view event.
 * Tapping a category opens GongxuListActivity for that type instead of filtering the embedded
 * list.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import core.app.main.ui.listener.GongxuTypeCallback;
import core.app.main.ui.listener.PublishClickListener;
import app.lib.util.ToastUtil;
import core.lib.user.stat.event.Analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.GongxuTypeDO;
import com.taltazo.hand_keyuan.ui.GongxuListActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

public class GongxuFragment extends Fragment {

    public View rootView;
    public RecyclerView typeRecyclerView;
    public ListAdapter typeAdapter;

    /**
     * The embedded list is created with "" as its typeId, so it is never given a category from
     * this screen.
     */
    public GongxuListFragment listFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated anew on every call, so onViewCreated redoes all wiring, the
        // category fetch and the analytics event each time.
        rootView = inflater.inflate(R.layout.fragment_gongxu, container, false);//关联布局文件

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        typeRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_type);
        typeAdapter = new ListAdapter(getContext());
        typeRecyclerView.setAdapter(typeAdapter);


        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        listFragment = new GongxuListFragment("");
        // Going through the child fragment manager ties the list to this fragment's lifecycle, and
        // it goes into the fl_fragment container inside rootView.
        ToastUtil.replaceFragment(getChildFragmentManager(), listFragment, "", R.id.fl_fragment);



        rootView.findViewById(R.id.tv_fabu).setOnClickListener(new PublishClickListener(this));


        Api api = new Api();
        // The callback is given this fragment, and typeAdapter starts empty until it is filled.
        api.fetchGongxutype(new GongxuTypeCallback(this));


        // Logged on every view creation, so returning to this screen counts again.
        Analytics.onEvent("浏览供需首页");


    }

    public class ListAdapter extends ListBaseAdapter<GongxuTypeDO> {


        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList belongs to ListBaseAdapter and is filled from outside this class.
            GongxuTypeDO item = dataList.get(position);

            LinearLayout ll = holder.getView(R.id.ll_gx_type);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到GongxuListActivity
                    Context context = GongxuFragment.this.getContext();
                    Intent intent = new Intent(context, GongxuListActivity.class);
                    // The same item.type string is both the label shown and the key passed as
                    // "extra_type".
                    intent.putExtra("extra_type", item.type);
                    context.startActivity(intent);
                }
            });

            ImageView image = holder.getView(R.id.iv_icon);
            // Falls back to ad_icon_other when item.icon cannot be shown.
            ImageUtil.getInstance().loadImage(GongxuFragment.this.getContext(), item.icon, image, R.drawable.ad_icon_other);

            TextView tv = holder.getView(R.id.tv_type);
            tv.setText(item.type);

        }
    }
}
