/*
 * Saves and reads the user's privacy-agreement choice in a private SharedPreferences file through
 * a lazily created singleton; the preferences handle comes from the first Context passed in and is
 * reused after that.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

   private  final String SP_NAME="app_settings";
   private  final String KEY_PRIVACY_AGREEMENT="privacy_agreement";
   private static SPUtils instance;

   public SPUtils(){};

   public static SPUtils getInstance() {
        if (instance==null){
            instance=new SPUtils();
        }
        return instance;
    }



  /**
   * Cached from whichever Context reaches getSP first; Contexts passed later are ignored.
   */
  private SharedPreferences sp;
   private SharedPreferences getSP(Context context){
         if(sp==null){
             sp=context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
         }
      return sp;
   }

   public void isAgreePrivacyAgreement(Context context,boolean isAgree) {
      // apply updates the in-memory value at once and writes to disk in the background.
      getSP(context).edit().putBoolean(KEY_PRIVACY_AGREEMENT, isAgree).apply();
   }

   public boolean isAgreePrivacyAgreement(Context context) {
      // Returns false if no value has ever been saved.
      return getSP(context).getBoolean(KEY_PRIVACY_AGREEMENT, false);
   }

}
