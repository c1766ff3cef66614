/*
 * Lets the user pick a map category from a three-level GaodeTypeDO tree fetched through
 * AppUtils.createApi(...).fecthGaodeType. Tapping a first-column item highlights it, fills the
 * second column with its typeList and empties the third. A second-column tap fills the third
 * column the same way. Every tap at any level stores that item in selectedType and shows its name,
 * so the latest tap wins whatever its level. Reset clears every selection and both lower columns,
 * and confirm will not close while selectedType is null; it hands selectedType to activeCallback.
 */
package com.taltazo.hand_keyuan.ui;

import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;
import lib.kit.app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.GaodeTypeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.ArrayList;

public class MapTypeSelectActivity extends AppCompatActivity {
    /**
     * Passed to createApi for the type fetch.
     */
    public LoadingDialog progressDialog;
    public RecyclerView recyclerType1;
    public RecyclerView recyclerType2;
    public RecyclerView recyclerType3;
    public ListType1Adapter type1Adapter;
    public ListType2Adapter type2Adapter;
    public ListType3Adapter type3Adapter;
    /**
     * Most recently tapped type at any level; it is null before the first tap and after reset, and
     * confirm refuses to close while it is null.
     */
    public GaodeTypeDO selectedType = null;
    public TextView selectedText;

    public View resetButton;
    public View confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_type_select);
        ActivityHelper.setup(this);

        progressDialog = new LoadingDialog(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectedText = findViewById(R.id.tv_selected);

        recyclerType1 = findViewById(R.id.recyclerview_type_1);
        recyclerType1.setLayoutManager(new LinearLayoutManager(this));
        type1Adapter = new ListType1Adapter(this);
        recyclerType1.setAdapter(type1Adapter);

        recyclerType2 = findViewById(R.id.recyclerview_type_2);
        recyclerType2.setLayoutManager(new LinearLayoutManager(this));
        type2Adapter = new ListType2Adapter(this);
        recyclerType2.setAdapter(type2Adapter);

        recyclerType3 = findViewById(R.id.recyclerview_type_3);
        recyclerType3.setLayoutManager(new LinearLayoutManager(this));
        type3Adapter = new ListType3Adapter(this);
        recyclerType3.setAdapter(type3Adapter);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset drops the choice and unmarks the first column but keeps its items loaded.
                selectedType = null;
                selectedText.setText("");
                type1Adapter.clearSelection();

                // The lower columns get fresh empty lists, so clearSelection walks nothing there.
                // The old child objects keep their flags until a first-level tap reloads them and
                // clears them.
                type2Adapter.setDataList(new ArrayList<GaodeTypeDO>());
                type2Adapter.clearSelection();
                type2Adapter.clear();

                type3Adapter.setDataList(new ArrayList<GaodeTypeDO>());
                type3Adapter.clearSelection();
                type3Adapter.clear();
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one tap is required before the screen can close.
                if(selectedType==null) {
                    ToastUtil.showToast("至少选择一个类型项");
                    return;
                }
                if(activeCallback!=null) {
                    activeCallback.onTypeSelected(selectedType);
                }

                finish();
            }
        });

        // Loads the first column only; a null result leaves it empty, and a failure only shows a
        // toast.
        AppUtils.createApi(progressDialog).fecthGaodeType(new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                progressDialog.dismiss();
                ArrayList<GaodeTypeDO> typeList = (ArrayList<GaodeTypeDO>)data;
                if(typeList!=null) {
                    type1Adapter.setDataList(typeList);
                }
            }

            @Override
            public void onFial(int code, String message) {
                progressDialog.dismiss();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Type of activeCallback; confirm hands it the chosen type.
     */
    public interface SelectCallback {
        void onTypeSelected(GaodeTypeDO type);
    }

    /**
     * 一级类型adapter
     */
    public class ListType1Adapter extends ListBaseAdapter<GaodeTypeDO> {

        public ListType1Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gaode_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final GaodeTypeDO type = dataList.get(position);
            final View itemView = holder.getView(R.id.itemView);
            ((TextView)holder.getView(R.id.tv_type)).setText(type.name);

            // The selected row is drawn light grey and the others white.
            if(type.isSelect) {
                itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: all flags are cleared first and then this one is set. The
                    // redraw requested inside clearSelection happens after this handler returns,
                    // so it draws the new flag.
                    clearSelection();
                    type.isSelect = true;
                    // The second column now shows this type's children with none selected, and the
                    // third stays empty until a second-level tap.
                    type2Adapter.setDataList(type.typeList);
                    type2Adapter.clearSelection();
                    type3Adapter.clearSelection();
                    type3Adapter.clear();
                    selectedType = type;
                    selectedText.setText(type.name);
                }
            });
        }

        /**
         * Unmarks only the items in this column's current dataList and redraws; objects outside
         * that list keep their flags.
         */
        public void clearSelection() {
            for(GaodeTypeDO typeDO : dataList) {
                typeDO.isSelect = false;
            }
            ListType1Adapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Middle column. It uses the same row layout and highlight as the first, but its taps feed the
     * third column.
     */
    public class ListType2Adapter extends ListBaseAdapter<GaodeTypeDO> {

        public ListType2Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gaode_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final GaodeTypeDO type = dataList.get(position);
            final View itemView = holder.getView(R.id.itemView);
            ((TextView)holder.getView(R.id.tv_type)).setText(type.name);

            if(type.isSelect) {
                itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                    type.isSelect = true;
                    ListType2Adapter.this.notifyDataSetChanged();
                    // The third column shows the tapped item's children with none selected. Any
                    // deeper choice made earlier is replaced by selectedType below.
                    type3Adapter.setDataList(type.typeList);
                    type3Adapter.clearSelection();
                    selectedType = type;
                    selectedText.setText(type.name);
                }
            });
        }

        public void clearSelection() {
            for(GaodeTypeDO typeDO : dataList) {
                typeDO.isSelect = false;
            }
            ListType2Adapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Leaf column: a tap only moves the highlight and selectedType, and it feeds no other column.
     */
    public class ListType3Adapter extends ListBaseAdapter<GaodeTypeDO> {

        public ListType3Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gaode_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final GaodeTypeDO type = dataList.get(position);
            final View itemView = holder.getView(R.id.itemView);
            ((TextView)holder.getView(R.id.tv_type)).setText(type.name);

            if(type.isSelect) {
                itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                    type.isSelect = true;
                    ListType3Adapter.this.notifyDataSetChanged();

                    selectedType = type;
                    selectedText.setText(type.name);

                }
            });
        }

        public void clearSelection() {
            for(GaodeTypeDO typeDO : dataList) {
                typeDO.isSelect = false;
            }
            ListType3Adapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Static, so every instance shares it; the opener sets it before starting this screen and
     * onDestroy resets it to null.
     */
    public static SelectCallback activeCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();

        activeCallback = null;
    }
}
