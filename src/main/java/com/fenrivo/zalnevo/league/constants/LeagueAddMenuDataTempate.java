/*
 * Supplies the option lists for several choice dialogs, plus reverse lookups from a stored option
 * code back to its label. Each list builder creates DialogMenuItem entries whose resId carries the
 * option code, and its matching Name method maps the same code to the same string resource, so the
 * two must be changed together when an option is added or renumbered. All labels are read from
 * string resources through the passed Context, so they resolve against that Context's current
 * configuration.
 */
package com.fenrivo.zalnevo.league.constants;

import android.content.Context;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.widget.DialogMenuItem;

import java.util.ArrayList;

public class LeagueAddMenuDataTempate {
    /**
     * Codes are 1 for R.string.is_dialog and 2 for R.string.no_dialog, which getIsNotName decodes.
     */
    public static ArrayList<DialogMenuItem> getIsNotData(Context context){
        ArrayList<DialogMenuItem> result = new ArrayList<DialogMenuItem>();
        DialogMenuItem mIs = new DialogMenuItem();
        mIs.setOperName(context.getString(R.string.is_dialog));
        mIs.setResId(1);
        result.add(mIs);
        DialogMenuItem mNo = new DialogMenuItem();
        mNo.setOperName(context.getString(R.string.no_dialog));
        mNo.setResId(2);
        result.add(mNo);
        return  result;
    }

    /**
     * Any code other than 1 or 2, including 0 from an unset int, returns an empty string rather
     * than null, so the result can be shown directly.
     */
    public static String getIsNotName(Context context,int re){
        if(re == 1){
            return context.getString(R.string.is_dialog);
        }else if(re == 2){
            return context.getString(R.string.no_dialog);
        }
        return "";
    }

    /**
     * Two operation types with codes 1 and 2, listed in code order; getOperatingTypeName decodes
     * them.
     */
    public static ArrayList<DialogMenuItem> getOperatingType(Context context){
        ArrayList<DialogMenuItem> result = new ArrayList<DialogMenuItem>();
        DialogMenuItem mEarthwork = new DialogMenuItem();
        mEarthwork.setOperName(context.getString(R.string.league_dialog_earthwork));
        mEarthwork.setResId(1);
        result.add(mEarthwork);
        DialogMenuItem mStone = new DialogMenuItem();
        mStone.setOperName(context.getString(R.string.league_dialog_stone));
        mStone.setResId(2);
        result.add(mStone);
        return  result;
    }

    public static String getOperatingTypeName(Context context,int re){
        if(re == 1){
            return context.getString(R.string.league_dialog_earthwork);
        }else if(re == 2){
            return context.getString(R.string.league_dialog_stone);
        }
        // Unknown codes fall through to an empty string, as in every Name method in this class.
        return "";
    }

    /**
     * Three paint options with codes 1 to 3, listed in code order.
     */
    public static ArrayList<DialogMenuItem> getBodyPaint(Context context){
        ArrayList<DialogMenuItem> result = new ArrayList<DialogMenuItem>();
        DialogMenuItem mOrigOfficialPaint = new DialogMenuItem();
        mOrigOfficialPaint.setOperName(context.getString(R.string.league_dialog_orig_official_paint));
        mOrigOfficialPaint.setResId(1);
        result.add(mOrigOfficialPaint);
        DialogMenuItem mLocalPaint = new DialogMenuItem();
        mLocalPaint.setOperName(context.getString(R.string.league_dialog_local_paint));
        mLocalPaint.setResId(2);
        result.add(mLocalPaint);
        DialogMenuItem mWholePaint = new DialogMenuItem();
        mWholePaint.setOperName(context.getString(R.string.league_dialog_all_paint));
        mWholePaint.setResId(3);
        result.add(mWholePaint);
        return  result;
    }

    public static String getBodyPaintName(Context context,int re){
        if(re == 1){
            return context.getString(R.string.league_dialog_orig_official_paint);
        }else if(re ==2){
            return context.getString(R.string.league_dialog_local_paint);
        }else if(re == 3){
            return context.getString(R.string.league_dialog_all_paint);
        }

        return "";
    }

    /**
     * Three options with codes 1 to 3; code 3 maps to the has-property label, not a debt label.
     */
    public static ArrayList<DialogMenuItem> getDebts(Context context){
        ArrayList<DialogMenuItem> result = new ArrayList<DialogMenuItem>();
        DialogMenuItem mNotDebts = new DialogMenuItem();
        mNotDebts.setOperName(context.getString(R.string.league_dialog_not_debts));
        mNotDebts.setResId(1);
        result.add(mNotDebts);
        DialogMenuItem mHasDebts = new DialogMenuItem();
        mHasDebts.setOperName(context.getString(R.string.league_dialog_has_debts));
        mHasDebts.setResId(2);
        result.add(mHasDebts);
        DialogMenuItem mHasProperty = new DialogMenuItem();
        mHasProperty.setOperName(context.getString(R.string.league_dialog_has_property));
        mHasProperty.setResId(3);
        result.add(mHasProperty);
        return  result;
    }

    public static String getDebtsName(Context context,int re){
        if(re == 1){
            return context.getString(R.string.league_dialog_not_debts);
        }else if(re ==2){
            return context.getString(R.string.league_dialog_has_debts);
        }else if(re == 3){
            return context.getString(R.string.league_dialog_has_property);
        }

        return "";
    }

    /**
     * Listed in display order 2, 3, 1 rather than code order, so a selection has to be identified
     * by its resId, never by its position in the list.
     */
    public static ArrayList<DialogMenuItem> getOutAddress(Context context){
        ArrayList<DialogMenuItem> result = new ArrayList<DialogMenuItem>();
        DialogMenuItem mHome = new DialogMenuItem();
        mHome.setOperName(context.getString(R.string.league_dialog_made_in_china));
        mHome.setResId(2);
        result.add(mHome);
        DialogMenuItem mOut = new DialogMenuItem();
        mOut.setOperName(context.getString(R.string.league_dialog_import));
        mOut.setResId(3);
        result.add(mOut);
        DialogMenuItem mUi = new DialogMenuItem();
        mUi.setOperName(context.getString(R.string.league_dialog_joint_venture));
        mUi.setResId(1);
        result.add(mUi);
        return  result;
    }

    /**
     * Keys on the code, not list position: code 1 gives the joint-venture label even though
     * getOutAddress shows that item third.
     */
    public static String getOutAddressName(Context context,int re){
        if(re == 1){
            return context.getString(R.string.league_dialog_joint_venture);
        }else if(re ==2){
            return context.getString(R.string.league_dialog_made_in_china);
        }else if(re == 3){
            return context.getString(R.string.league_dialog_import);
        }

        return "";
    }

}
