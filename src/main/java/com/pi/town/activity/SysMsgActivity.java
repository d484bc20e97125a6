/*
 * Lists the current user's system messages from a local SQLite database through StorIO, newest
 * first, loading one page at a time as the ListView scrolls. Each row shows a title, content,
 * time, an unread dot and optional detail text. Tapping a row marks it read and opens either
 * SysMsgDetailActivity or a target chosen by AdJumper; the swipe menu deletes the message from
 * both the database and the list. storIO is built in onCreate before the adapter and page loader
 * use it, and is closed in onDestroy.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.pi.town.R;
import com.pi.town.adapter.SwipeListAdapter;
import com.pi.town.component.ListLoadMoreHelper;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.db.entity.SysMsgSQLiteTypeMapping;
import com.pi.town.db.helper.CarDatabaseHelper;
import com.pi.town.util.AdJumper;
import com.pi.town.util.DemandChecks;
import com.pi.town.util.SessionManager;
import com.pushtorefresh.storio3.sqlite.queries.Query;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

import java.io.IOException;
import java.util.List;

public class SysMsgActivity extends BaseActivity {

    /**
     * Created in onCreate and closed in onDestroy; every query, delete and update in this activity
     * goes through it.
     */
    private StorIOSQLite storIO;
    @BindView(R.id.sys_listview)
    ListView listView;
    private SwipeListAdapter<SysMsg> msgAdapter;
    private ListLoadMoreHelper.PagedListLoader pageLoader;


    private void initPageLoader() {
        pageLoader = new ListLoadMoreHelper.PagedListLoader(listView) {
            @Override
            public void loadData() {
                // Page numbers start at 1. Page 1 gives offset 0; page 3 with a page size of 20
                // gives (3 - 1) * 20 = 40.
                int offset = (getPage() - 1) * getPageSize();
                // Selects sysMsg rows whose userid equals the current IM account id, newest
                // createTime first, one page starting at offset.
                Query mine = Query.builder().table("sysMsg")
                        .where(" userid = ?")
                        .whereArgs(new String[]{SessionManager.getImAccountId(SysMsgActivity.this)})
                        .build();
                List<SysMsg> messages = storIO.get().listOfObjects(SysMsg.class)
                        .withQuery(mine.toBuilder()
                                .orderBy("createTime desc")
                                .limit(offset, getPageSize())
                                .build())
                        .prepare().executeAsBlocking();
                // Results are appended, so the pages build up in the adapter in order.
                msgAdapter.addItems(messages);
                setPageInfo(getPage(), getPageSize(), storIO.get().numberOfResults().withQuery(mine).prepare().executeAsBlocking());
            }
        };
        ListLoadMoreHelper.setupLoadMore(pageLoader);
        // The first page is fetched here, right after the loader is attached.
        pageLoader.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        storIO = com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite.builder().sqliteOpenHelper(new CarDatabaseHelper(this))
                .addTypeMapping(SysMsg.class, new SysMsgSQLiteTypeMapping())
                .build();
        // The adapter is created with the raw type, so row data arrives as Object and is cast to
        // SysMsg in bindContent and bindSwipeMenu.
        msgAdapter = new SwipeListAdapter(this, R.layout.sys_msg_item, R.id.swipe_layout) {

            private void deleteItem(int index, SwipeLayout item, View view) {
                Log.d("SysMsgActivity", "点击删除操作");
                // 设置删除操作，从数据库中删除
                storIO.delete().byQuery(com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder()
                        .table("sysMsg")
                        .where("id=" + ((SysMsg) getItem(index)).getId())
                        .build()
                ).prepare().executeAsBlocking();
                // 删除列表项
                removeItem(index);
                item.close();
            }

            private void onMessageClick(View item, SysMsg msg, View view) {
                Log.d("SysMsgActivity", "可以防止滑回与点击事件冲突");
                // The dot is hidden right away, without waiting for the database write.
                ImageView redCircle = (ImageView) item.findViewById(R.id.red_circle);
                redCircle.setVisibility(View.GONE);
                // Status 0 means unread, as bindItemViews also shows, so only unread messages
                // cause a write.
                if (msg.getStatus() == 0){
                    markAsRead(msg);
                }
                // A message with no category opens the built-in detail screen with the message as
                // a serializable "DATA" extra; a message with a category is routed by AdJumper
                // instead.
                if(msg.getCategory() == null){
                    Intent i = new Intent(SysMsgActivity.this, SysMsgDetailActivity.class).putExtra("DATA", msg);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else{
                    AdJumper.jump(msg, SysMsgActivity.this);
                }
            }

            protected void bindClickListeners(View convertView, SwipeLayout item, int position, SysMsg data) {
                // The listeners capture this row's position and data when the row is bound, so a
                // delete uses the index the row had at bind time.
                item.getSurfaceView().setOnClickListener(view -> onMessageClick(convertView, data, view));
                convertView.findViewById(R.id.delete_layout).setOnClickListener(view -> deleteItem(position, item, view));
            }

            @Override
            protected void bindContent(View convertView, SwipeLayout item, int position, Object data) {
                bindItemViews(convertView, item, position, (SysMsg) data);
            }

            protected void bindItemViews(View item, SwipeLayout swipeLayout, int position, SysMsg data) {
                TextView titleTV = (TextView) item.findViewById(R.id.item_search_tv_title);
                TextView contentTV = (TextView) item.findViewById(R.id.item_search_tv_content);
                TextView time = (TextView) item.findViewById(R.id.ctime);
                ImageView redCircle = (ImageView) item.findViewById(R.id.red_circle);
                View msgDetailView = item.findViewById(R.id.msg_detail_view);
                TextView msgDetailTV = (TextView) item.findViewById(R.id.msg_detail);
                titleTV.setText(data.getTitle());
                contentTV.setText(data.getContent());
                time.setText(DemandChecks.formatTime(data.getCreateTime()));
                //未读
                if (data.getStatus() == 0) {
                    redCircle.setVisibility(View.VISIBLE);
                } else {
                    redCircle.setVisibility(View.GONE);
                }
                // The detail block is shown only for non-empty detail text and is hidden
                // otherwise, which also clears leftovers from recycled rows.
                if (TextUtils.isEmpty(data.getDetail())) {
                    msgDetailView.setVisibility(View.GONE);
                } else {
                    msgDetailView.setVisibility(View.VISIBLE);
                    msgDetailTV.setText(data.getDetail());
                }
            }

            @Override
            protected void bindSwipeMenu(View convertView, SwipeLayout item, int position, Object data) {
                bindClickListeners(convertView, item, position, (SysMsg) data);
            }
        };
        listView.setAdapter(msgAdapter);
        initPageLoader();
    }


    /**
     * Sets status to 1 and writes the object back through storIO, so the read state persists when
     * the list is reopened.
     */
    public void markAsRead(SysMsg msg){
        //标记为已读
        msg.setStatus(1);
        // 插入到数据库里
        storIO.put().object(msg).prepare().executeAsBlocking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where storIO was never assigned.
        if (storIO != null) {
            try {
                storIO.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
