/* Stand-in for JPush's JPushMessage (cn.jpush.android.api), which is not served: the outcome of an
   alias operation, handed to JPushMessageReceiver.onAliasOperatorResult; the app reads nothing of it. */
package cn.jpush.android.api;

public class JPushMessage {
}
