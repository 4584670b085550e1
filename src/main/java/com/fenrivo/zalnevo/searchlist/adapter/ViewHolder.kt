/*
 * Open RecyclerView holder base that only keeps the item view it is given.
 */
package com.fenrivo.zalnevo.searchlist.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open  class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
}
