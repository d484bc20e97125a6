/*
 * Shows one system message, passed as the serializable "DATA" extra, through data binding. It also
 * marks that message read by setting status 1 and writing it to the local database through its own
 * storIO instance, which onDestroy closes.
 */
package com.pi.town.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.db.entity.SysMsgSQLiteTypeMapping;
import com.pi.town.db.helper.CarDatabaseHelper;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

import java.io.IOException;

public class SysMsgDetailActivity extends BaseActivity {

  private StorIOSQLite storIO;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding binding = DataBindingUtil.setContentView(SysMsgDetailActivity.this, R.layout.activity_sys_msg_detail);
    SysMsg msg = (SysMsg) getIntent().getSerializableExtra("DATA");
    binding.setVariable(BR.msg, msg);
    storIO = com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite.builder().sqliteOpenHelper(new CarDatabaseHelper(this))
            .addTypeMapping(SysMsg.class, new SysMsgSQLiteTypeMapping())
            .build();
    // Done on every open, so the message is stored as read even if the list already marked it.
    msg.setStatus(1);
    storIO.put().object(msg).prepare().executeAsBlocking();
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (storIO != null){
            try {
                storIO.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
