/*
 * Displays the evaluation tracking list. The base fragment inflates fragment_evaluation_tracking
 * and binds listView, then bindData builds local OrderNodeEntity items and hands them to the list
 * view in a single setData call.
 */
package com.valretor.adt.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtFragment;
import com.valretor.adt.order.response.OrderNodeEntity;
import com.valretor.adt.order.widget.EvaluationTrackingListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationTrackingFragment extends BaseAdtFragment {

    /**
     * Returns a new instance with no arguments; nothing in this class reads arguments.
     */
    public static Fragment getInstance(){
        return new EvaluationTrackingFragment();
    }

    @BindView(R.id.listView)
    EvaluationTrackingListView listView;

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_evaluation_tracking;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Fills the list with ten placeholder nodes of types 0 to 9. Nothing is loaded from the
        // network here.
        List<OrderNodeEntity> datas = new ArrayList<>();
        for(int i=0; i<10; i++){
            OrderNodeEntity node = new OrderNodeEntity();
            node.setNodeType(i);
            datas.add(node);
        }
        // setData receives the full list at once, so the view shows exactly the nodes built above.
        listView.setData(datas);
    }
}
