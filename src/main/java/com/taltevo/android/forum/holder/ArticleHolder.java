/*
 * Binds a forum post that embeds a shared link: the title is parsed from the embedded JSON as a
 * LinkDTO, while the abstract and cover come straight from the PostDTO. Whether an abstract exists
 * decides the styling. With one, the content block shows and cover corners 2 and 3 are square.
 * Without one, the block is hidden and those corners get the small spacing radius, with a matching
 * rounded shadow drawable.
 */
package com.taltevo.android.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.forum.PostHandler;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.sdk.widget.imageview.RoundedImageView;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.forum.PostDTO;
import com.taltevo.customsp.rest.link.LinkDTO;

public class ArticleHolder extends PostHolder {

    private TextView tvSubject;
    private TextView tvContent ;
    private RoundedImageView imgCover ;
    private RelativeLayout rltContent ;
    private ImageView ivEmbedShadow ;
    /**
     * Last parsed link, or null when the embedded JSON could not be read as a LinkDTO.
     */
    private LinkDTO dto ;

    public ArticleHolder(View itemView, Context context, PostHandler handler, Boolean isIntroduction) {
        super(itemView, context, handler, isIntroduction);
        rltContent = (RelativeLayout) itemView.findViewById(R.id.llt_post_contentAbstract);
        tvSubject = (TextView) itemView.findViewById(R.id.tv_article_subject);
        tvContent = (TextView) itemView.findViewById(R.id.tv_article_content);
        imgCover = (RoundedImageView) itemView.findViewById(R.id.img_article_cover);
        ivEmbedShadow = (ImageView) itemView.findViewById(R.id.iv_embed_activity_shadow) ;
    }

    @Override
    public void bindView() {
        PostDTO mPostDTO = mPost.getPostDTO();
        dto = GsonHelper.fromJson(mPostDTO.getEmbeddedJson(), LinkDTO.class);
        // The title comes from the LinkDTO, while the abstract and cover URL come from the PostDTO
        // itself. Unparsable embedded JSON leaves the title empty.
        tvSubject.setText(dto == null ? "" : dto.getTitle());
        String contentInfo = mPostDTO.getContentAbstract();
        // With an abstract below the cover, the cover's bottom corners stay square
        if(!Utils.isNullString(contentInfo) ){
            tvContent.setText(contentInfo);
            rltContent.setVisibility(View.VISIBLE);
            imgCover.setCornerRadius(3,0);
            imgCover.setCornerRadius(2,0);
            // The shadow drawable is swapped together with the corner radii so its shape follows
            // the cover's corners.
            ivEmbedShadow.setBackgroundResource(R.drawable.embed_activity_subject);
        }else {
            rltContent.setVisibility(View.GONE);
            // The radius is R.dimen.sdk_spacing_tiny converted to pixels, read from the context
            // resources on every bind.
            imgCover.setCornerRadius(3,context.getResources().getDimensionPixelSize(R.dimen.sdk_spacing_tiny));
            imgCover.setCornerRadius(2,context.getResources().getDimensionPixelSize(R.dimen.sdk_spacing_tiny));
            ivEmbedShadow.setBackgroundResource(R.drawable.embed_activity_subject_radius);
        }
        // A null cover URL is replaced by an empty string so the loader is never handed null.
        ZLImageLoader.get().load(mPostDTO.getCoverUrl() == null ? "" : mPostDTO.getCoverUrl())
                .placeholder(R.drawable.forum_article_cover_default_img)
                .into(imgCover);
    }
}
