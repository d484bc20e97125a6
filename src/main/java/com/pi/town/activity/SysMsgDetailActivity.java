/*
 * Shows one system message, passed as the serializable "DATA" extra, through data binding. It also
 * marks that message read by setting status 1 and writing it to the local database through its own
 * storIO instance, which onDestroy closes.
 */
package com.pi.town.activity;

import android.databinding.f;
import android.databinding.n;
import android.os.Bundle;

import com.pi.town.R;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.db.entity.SysMsgSQLiteTypeMapping;
import com.pi.town.db.helper.CarDatabaseHelper;
import com.pushtorefresh.storio3.d.c_2;

import java.io.IOException;

public class SysMsgDetailActivity extends BaseActivity {

  private c_2 storIO;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    n db = f.a(SysMsgDetailActivity.this, R.layout.activity_sys_msg_detail);
    SysMsg msg = (SysMsg) getIntent().getSerializableExtra("DATA");
    db.a(1, msg);
    storIO = com.pushtorefresh.storio3.d.a.b.g().a(new CarDatabaseHelper(this))
            .a(SysMsg.class, new SysMsgSQLiteTypeMapping())
            .a();
    // Done on every open, so the message is stored as read even if the list already marked it.
    msg.setStatus(1);
    storIO.b().a(msg).a().a();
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
