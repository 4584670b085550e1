/*
 * Binds each row of a tag list to a toggleable label. The text and starting selection come from
 * the EvaluationEntity at the same position, and taps write the new selection back into that
 * shared list. setSelectTag must run before any row is bound. When isShowTag is true, every label
 * is drawn selected and has no tap handling.
 */
package com.fenrivo.zalnevo.adapter.usercenter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.entity.usercenter.EvaluationEntity
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter

/**
 * 服务评论标签滑动列表适配器
 */
class ServiceCommentDetailAdapter(context: Context, list: List<String>,var isShowTag:Boolean) : ZalneVoRecycleViewBaseAdapter<String>(context, list) {
    var context: Context
    /**
     * Held by reference, not copied, so the caller sees the shown flags that taps change; rows
     * read it by position, so it needs an entry for every position that is bound.
     */
    private lateinit var mListTagEntity: ArrayList<EvaluationEntity>

    init {
        this.context = context
    }

    override fun getRecycleViewHolder(view: View): RecyclerView.ViewHolder {
        return CommentDetailHolder(view)
    }

    fun setSelectTag(mListTagEntity:ArrayList<EvaluationEntity>){
        this.mListTagEntity = mListTagEntity
    }

    override fun dataRead(holder: RecyclerView.ViewHolder?, position: Int) {
        val commentHolder = holder as CommentDetailHolder
        // Throws if setSelectTag was never called, because this lateinit list is indexed directly.
        val entity = mListTagEntity[position]
        commentHolder.mTvComment.text = entity.version
        commentHolder.mTvComment.isSelected = entity.shown
        // In display-only mode every label looks selected and no click listener is set, so the
        // entities' shown flags stay unchanged.
        if(isShowTag){
            commentHolder.mTvComment.setTextColor(mContext.resources.getColor(R.color.c_486CDC))
            commentHolder.mTvComment.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.blue_text_style))
            commentHolder.mTvComment.isSelected = true
        }else{
            if(commentHolder.mTvComment.isSelected){
                commentHolder.mTvComment.setTextColor(mContext.resources.getColor(R.color.c_486CDC))
                commentHolder.mTvComment.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.blue_text_style))
            }else{
                commentHolder.mTvComment.setTextColor(mContext.resources.getColor(R.color.c_6A6A77))
                commentHolder.mTvComment.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.grey_text_style))
            }

            // The listener reads the holder's text when the click happens, so it acts on whichever
            // row the holder is bound to at that moment.
            commentHolder.mTvComment.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if(commentHolder.mTvComment.isSelected){
                        commentHolder.mTvComment.isSelected = false
                        commentHolder.mTvComment.setTextColor(mContext.resources.getColor(R.color.c_6A6A77))
                        commentHolder.mTvComment.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.grey_text_style))
                    }else{
                        commentHolder.mTvComment.isSelected = true
                        commentHolder.mTvComment.setTextColor(mContext.resources.getColor(R.color.c_486CDC))
                        commentHolder.mTvComment.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.blue_text_style))
                    }
                    // Matches by label text rather than by position; if two entities share a
                    // version, only the first one's shown flag is updated.
                    for(i in 0 until mListTagEntity.size ){
                        if(mListTagEntity[i].version == commentHolder.mTvComment.text){
                            mListTagEntity[i].shown = commentHolder.mTvComment.isSelected
                            break
                        }
                    }

                }

            })


        }

    }

    override fun getViewResource(): Int {
        return R.layout.t_service_comment_tag_item
    }

    class CommentDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvComment: TextView
        var item = itemView

        /**
         * The cast fails if the item layout lacks a TextView with this id.
         */
        init {
            mTvComment = itemView.findViewById(R.id.t_tv_coment_tag) as TextView
        }
    }


}
