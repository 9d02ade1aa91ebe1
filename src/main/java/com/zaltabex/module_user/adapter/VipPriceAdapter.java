/*
 * Binds goods into price rows that show the name, the current price and a struck-through original
 * price, and highlights the one row chosen by currentPosition. A tap on a row moves the highlight,
 * rebinds all rows and passes the row's position and good to the listener set through
 * setOnItemClick. refreshData swaps in a new list without resetting the highlight.
 */
package com.zaltabex.module_user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.module_user.R;

import java.util.List;

/**
 * 开通vip适配器
 */
public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsEntity> goodsEntityList;
    /**
     * Keeps its value across refreshData.
     */
    private int currentPosition = 0;//默认选择第一个
    /**
     * One span instance, built in the constructor and attached to each row's new SpannableString.
     */
    private StrikethroughSpan strikethroughSpan; // 中划线
    private SpannableString spannableString; // 文本设置
    private OnListClickListener<GoodsEntity> onItemClick;

    public VipPriceAdapter(Context mContext, List<GoodsEntity> goodsEntityList) {
        this.mContext = mContext;
        // Stores the caller's list reference as given, not a copy.
        this.goodsEntityList = goodsEntityList;
        strikethroughSpan = new StrikethroughSpan();
    }


    @Override
    public VipPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_price_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClick(OnListClickListener<GoodsEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(VipPriceAdapter.ViewHolder holder, int position) {
        GoodsEntity data = goodsEntityList.get(position);
        holder.tvVipName.setText(data.getGoods_name());
        // Example: an original price of 30 gives "原价30", and the strikethrough covers all four
        // characters.
        String str = "原价" + data.getOriginal_price();
        spannableString = new SpannableString(str);
        spannableString.setSpan(strikethroughSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOriginPrice.setText(spannableString);
        holder.tvFirstPrice.setText("" + data.getGoods_price());

        // Both branches set every colour and the background because holders are recycled and may
        // carry the other state.
        if (currentPosition == position) {
            holder.tvFirstPrice.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvVipName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.itemContainer.setBackgroundResource(R.mipmap.aa_xz);
        } else {
            holder.tvFirstPrice.setTextColor(Color.parseColor("#333333"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#333333"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#333333"));
            holder.tvVipName.setTextColor(Color.parseColor("#333333"));
            holder.itemContainer.setBackgroundResource(R.mipmap.aa_wxz);
        }
        // The listener captures position and data at bind time; each tap triggers a full rebind,
        // so every row's captured values are renewed.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentPosition(position);
                if (onItemClick != null) {
                    onItemClick.itemClick(position, data);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Rebinds every row so the old highlight is cleared; moving from 0 to 2, for example,
     * recolours both rows.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; the highlighted index stays and now points at the same position
     * in the new list.
     */
    public void refreshData(List<GoodsEntity> goodsEntityList) {
        this.goodsEntityList = goodsEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsEntityList.size();
    }

    /**
     * Looks up the row views once per inflated item, so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFirstPrice;
        public TextView tvOriginPrice;
        public TextView ivSelectedTips;
        public TextView tvVipName;
        public TextView tvRmbSymbol;

        public RelativeLayout itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            tvVipName = itemView.findViewById(R.id.tvVipName);
            tvFirstPrice = itemView.findViewById(R.id.tvFirstPrice);
            tvOriginPrice = itemView.findViewById(R.id.tvOriginPrice);
            ivSelectedTips = itemView.findViewById(R.id.ivSelectedTips);
            tvRmbSymbol = itemView.findViewById(R.id.tvRmbSymbol);
        }
    }
}
