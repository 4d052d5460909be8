/*
 * Binds a list of RhythmNodeInfo to rows inflated from rhythm_item_node. Callers change the public
 * items list and then call refresh so that every row is redrawn. Each bind picks the display name
 * for SessionState.language, loads the flag keyed by getEnName(), formats the ping, and sets a
 * click that hands that node to onNodeClick.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.RhythmState;
import app.core.SessionState;

import imaging.FlagLoader;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmNodeInfo;

/**
 * The node list: each row shows a node's flag, its name in the session language and its ping; a
 * click hands the node to the screen's callback.
 */
public final class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeHolder> {
    public final RhythmState state = RhythmState.Companion.getInstance();
    public final ArrayList<RhythmNodeInfo> items = new ArrayList<>();
    public final Function1 onNodeClick;

    public NodeAdapter(Function1 onNodeClick) {
        this.onNodeClick = onNodeClick;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because the adapter keeps no record of which
     * items changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public NodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        return new NodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rhythm_item_node, parent, false));
    }

    @Override
    public void onBindViewHolder(NodeHolder holder, int position) {
        RhythmNodeInfo node = items.get(position);
        Map<String, String> names = node.getZoneDesignation();
        String name = names.get(SessionState.language);
        // The name falls back to the en entry when the session language has none, so with language
        // de and only en present, the en text is shown.
        holder.name.setText(name != null ? name : names.get("en"));
        FlagLoader.load(holder.flag, node.getEnName());
        holder.ping.setText(holder.ping.getContext().getString(R.string.rhythm_ping_format, node.getPing()));
        // The listener is replaced on every bind because holders are recycled; each lambda
        // captures its own node, so a stale one would report the previous row.
        holder.itemView.setOnClickListener(v -> onNodeClick.invoke(node));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class NodeHolder extends RecyclerView.ViewHolder {
        final ImageFilterView flag;
        final TextView name;
        final TextView ping;

        NodeHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.rhythm_iv_item_node_flag);
            name = view.findViewById(R.id.rhythm_tv_item_node_name);
            ping = view.findViewById(R.id.rhythm_tv_item_node_ping);
        }
    }
}
