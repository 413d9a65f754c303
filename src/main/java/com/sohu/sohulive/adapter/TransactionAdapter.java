/*
 * Renders UserTransaction records in a ListView, one row per record with its remark, its balance
 * change plus a currency label, and its creation time formatted to the minute. Rows reuse their
 * views through a holder stored in the view tag.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.live.common.bean.UserTransaction;
import com.sohu.sohulive.R;
import com.sohu.sohulive.util2.AppUtils;

import java.util.List;

/**
 * 交易记录列表adapter
 */
public class TransactionAdapter extends ArrayAdapter {

    private Context context;
    private List<UserTransaction> transactions;
    /**
     * A value of 1 labels amounts 金币 and any other value 金豆; the three-argument constructor leaves
     * it at 0, so those rows read 金豆.
     */
    private byte currencyType;

    public TransactionAdapter(Context context, int resource, List<UserTransaction> objects) {
        super(context, resource, objects);
        this.context = context;
        this.transactions = objects;
    }

    public TransactionAdapter(Context context, int resource, List<UserTransaction> objects, byte currencyType) {
        super(context, resource, objects);
        this.context = context;
        this.transactions = objects;
        this.currencyType = currencyType;
    }

    /**
     * The count and the items come straight from the list passed to the constructor.
     */
    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TransactionViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_in_outcome, null);
            viewHolder = new TransactionViewHolder();
            viewHolder.coinView = (TextView) convertView.findViewById(R.id.item_coin);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.item_inout_type);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_inout_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransactionViewHolder) convertView.getTag();
        }

        UserTransaction item = transactions.get(position);
        viewHolder.typeView.setText(item.remark);
        // Example: balanceChanged 50 with currencyType 1 shows "50金币".
        String currencyTypeText = currencyType == 1 ? "金币" : "金豆";
        viewHolder.coinView.setText(item.balanceChanged + currencyTypeText);
        viewHolder.timeView.setText(AppUtils.formatDateMinute(item.createTime));

        return convertView;

    }

    static class TransactionViewHolder {
        TextView coinView;
        TextView typeView;
        TextView timeView;
    }

}
