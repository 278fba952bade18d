package com.taltevo.android.forum.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.forum.Post;
import com.taltevo.android.forum.PostHandler;

/** A row of the post list: bindData keeps the post and shows it (bindView). */
public abstract class PostHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected Post mPost;

    public PostHolder(View itemView, Context context, PostHandler handler, Boolean isIntroduction) {
        super(itemView);
        this.context = context;
    }

    public void bindData(Post data, int position) {
        mPost = data;
        bindView();
    }

    public abstract void bindView();
}
