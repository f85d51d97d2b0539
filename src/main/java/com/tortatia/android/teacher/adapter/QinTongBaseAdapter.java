/*
 * Base RecyclerView adapter for data-bound rows. Subclasses name a layout with getLayoutId and
 * fill a row with setViewData, while this class inflates the binding, keeps it in a ViewHolder and
 * owns the backing list. onCreateViewHolder creates rows, onBindViewHolder binds them through
 * setViewData, and the row count comes from dataList, which the mutation methods change and then
 * refresh.
 */
package com.tortatia.android.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class QinTongBaseAdapter<Binding extends ViewDataBinding, Model> extends RecyclerView.Adapter<QinTongBaseAdapter.ViewHolder<Binding>> {

    protected Context context;
    protected List<Model> dataList;

    public QinTongBaseAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    public Model getItem(int position) {
        return dataList.get(position);
    }

    public abstract void setViewData(Binding binding, int position);

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(ViewHolder<Binding> holder, int position) {
        setViewData(holder.getBinding(), position);
    }

    @Override
    public ViewHolder<Binding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity for this cast. The row is inflated against the parent
        // for its layout params but not attached, because RecyclerView attaches it.
        ViewDataBinding binding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), getLayoutId(), parent, false);
        return new ViewHolder<>(binding.getRoot(), (Binding) binding);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected static class ViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private Binding binding;

        private ViewHolder(View itemView, Binding binding) {
            super(itemView);
            this.binding = binding;
        }

        public Binding getBinding() {
            return binding;
        }
    }

    /**
     * Positions at or past the end are ignored rather than thrown.
     */
    public void removeItem(int position) {
        if (dataList != null && dataList.size() > position) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addData(Model data) {
        this.dataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents without notifying, so the change shows only after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(Model[] models) {
        this.dataList.clear();
        this.dataList.addAll(Arrays.asList(models));
    }

    public void addData(Model[] models) {
        addData(Arrays.asList(models));
    }


    public void addData(List<Model> models) {
        this.dataList.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it also need a notify call, as MessageAdapter
     * makes after a removal.
     */
    public List<Model> getDataList() {
        return dataList;
    }
}
