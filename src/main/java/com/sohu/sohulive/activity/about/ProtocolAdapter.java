/*
 * Backs the protocol list: setProtocols replaces the held entries and refreshes the list, and each
 * row shows an entry's title. A debounced tap opens ProtocolActivity with the entry's URL after
 * "http:" has been rewritten to "https:". The adapter keeps its own ArrayList, so later changes to
 * the caller's list do not show until setProtocols is called again.
 */
package com.sohu.sohulive.activity.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.Protocol;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.ProtocolActivity;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ProtocolViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Created empty in the constructor and never replaced afterwards; setProtocols only clears and
     * refills it.
     */
    private List<Protocol> protocols;

    public ProtocolAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        protocols = new ArrayList<>();
    }

    @Override
    public ProtocolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_protocol, parent, false);
        return new ProtocolViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ProtocolViewHolder holder, final int position) {
        // When the list is empty, getItemCount is 0, and this guard returns without calling
        // protocols.get.
        if (protocols.size() == 0) {
            return;
        }
        final Protocol protocol = protocols.get(position);
        holder.titleView.setText(protocol.getTitle());
        holder.titleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String httpUrl = protocol.getUrl();
                Log.d("ProtocolAdapter","url:"+httpUrl);
                String httpsUrl = httpUrl.replace("http:", "https:");
                Log.d("ProtocolAdapter","url+:"+httpUrl);
                Log.d("ProtocolAdapter","replace:"+httpsUrl);
                ProtocolActivity.start(context, httpsUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return protocols.size();
    }

    public void setProtocols(List<Protocol> protocolList) {
        protocols.clear();
        protocols.addAll(protocolList);
        notifyDataSetChanged();
    }

    class ProtocolViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ProtocolViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.protocol_tv);
        }
    }
}
