/*
 * Maps operator codes, service types and station codes to drawable resource ids for service icons
 * and coach-loading icons. One lazily created instance is shared through getInstance.
 * getTocIconWithStationsAndType checks a two-station special case, then calls
 * getTocIconWithStationAndType. That method handles bus, ferry and the "lt" station split before
 * falling back to getTocIconResource for the plain code lookup. Only the exact theme value "xmas"
 * selects the xmas drawables; any other value selects the standard ones.
 */
package uk.daldetro.android.fasteroute.utils;

import uk.daldetro.android.fasteroute.R;

public class ResourceHelper {
    /**
     * Holds the one shared instance, created on the first getInstance call.
     */
    private static ResourceHelper instance;

    /**
     * Synchronized so that two threads making the first call at once cannot each create an
     * instance; later calls return the stored one.
     */
    public synchronized static ResourceHelper getInstance(){
        if(instance == null){
            instance = new ResourceHelper();
        }
        return instance;
    }

    /**
     * Lowercases the operator code before matching, so "SW" and "sw" give the same icon; the theme
     * is compared case-sensitively, so "XMAS" gets the standard set. A null code or theme throws
     * NullPointerException.
     */
    public int getTocIconResource(String toc, String service_icons_theme){

        // Both switches list the same codes and must be kept in step; a code added to only one
        // falls to the toc_00 default under the other theme.
        if (service_icons_theme.equals("xmas")) {
            switch (toc.toLowerCase()) {
                case "le":
                    return R.drawable.toc_le_xmas;
                case "sw":
                    return R.drawable.toc_sw_xmas;
                case "nt":
                    return R.drawable.toc_nt_xmas;
                case "es":
                    return R.drawable.toc_es_xmas;
                case "cc":
                case "ch":
                    return R.drawable.toc_ch_xmas;
                case "aw":
                    return R.drawable.toc_aw_xmas;
                case "tp":
                    return R.drawable.toc_tp_xmas;
                case "ht":
                    return R.drawable.toc_ht_xmas;
                case "xc":
                    return R.drawable.toc_xc_xmas;
                case "em":
                    return R.drawable.toc_em_xmas;
                case "xr":
                    return R.drawable.toc_xr_xmas;
                case "sr":
                    return R.drawable.toc_sr_xmas;
                case "gw":
                    return R.drawable.toc_gw_xmas;
                case "lm":
                    return R.drawable.toc_lm_xmas;
                case "me":
                    return R.drawable.toc_me_xmas;
                case "gr":
                    return R.drawable.toc_gr_xmas;
                case "lo":
                    return R.drawable.toc_lo_xmas;
                case "hc":
                    return R.drawable.toc_hc_xmas;
                // "lt" maps to an lu_ drawable rather than a toc_ one;
                // getTocIconWithStationAndType handles "lt" itself, so only direct calls reach
                // this case.
                case "lt":
                    return R.drawable.lu_dis_xmas;
                case "tl":
                    return R.drawable.toc_tl_xmas;
                case "hx":
                    return R.drawable.toc_hx_xmas;
                case "tw":
                    return R.drawable.toc_tw_xmas;
                case "gc":
                    return R.drawable.toc_gc_xmas;
                case "se":
                    return R.drawable.toc_se_xmas;
                case "cs":
                    return R.drawable.toc_cs_xmas;
                case "gx":
                    return R.drawable.toc_gx_xmas;
                case "sn":
                    return R.drawable.toc_sn_xmas;
                case "vt":
                    return R.drawable.toc_vt_xmas;
                case "gn":
                    return R.drawable.toc_gn_xmas;
                case "il":
                    return R.drawable.toc_il_xmas;
                case "wr":
                    return R.drawable.toc_wr_xmas;
                default:
                    return R.drawable.toc_00_xmas;
            }
        } else {
            switch (toc.toLowerCase()) {
                case "le":
                    return R.drawable.toc_le;
                case "sw":
                    return R.drawable.toc_sw;
                case "nt":
                    return R.drawable.toc_nt;
                case "es":
                    return R.drawable.toc_es;
                case "cc":
                case "ch":
                    return R.drawable.toc_ch;
                case "aw":
                    return R.drawable.toc_aw;
                case "tp":
                    return R.drawable.toc_tp;
                case "ht":
                    return R.drawable.toc_ht;
                case "xc":
                    return R.drawable.toc_xc;
                case "em":
                    return R.drawable.toc_em;
                case "xr":
                    return R.drawable.toc_xr;
                case "sr":
                    return R.drawable.toc_sr;
                case "gw":
                    return R.drawable.toc_gw;
                case "lm":
                    return R.drawable.toc_lm;
                case "me":
                    return R.drawable.toc_me;
                case "gr":
                    return R.drawable.toc_gr;
                case "lo":
                    return R.drawable.toc_lo;
                case "hc":
                    return R.drawable.toc_hc;
                case "lt":
                    return R.drawable.lu_dis;
                case "tl":
                    return R.drawable.toc_tl;
                case "hx":
                    return R.drawable.toc_hx;
                case "tw":
                    return R.drawable.toc_tw;
                case "gc":
                    return R.drawable.toc_gc;
                case "se":
                    return R.drawable.toc_se;
                case "cs":
                    return R.drawable.toc_cs;
                case "gx":
                    return R.drawable.toc_gx;
                case "sn":
                    return R.drawable.toc_sn;
                case "vt":
                    return R.drawable.toc_vt;
                case "gn":
                    return R.drawable.toc_gn;
                case "il":
                    return R.drawable.toc_il;
                case "wr":
                    return R.drawable.toc_wr;
                default:
                    return R.drawable.toc_00;
            }
        }
    }

    /**
     * Type is matched case-sensitively and before the operator, so a "bus" or "ferry" service gets
     * that icon whatever its operator code. For operator "lt" the station decides: type "train",
     * station "KWG", code "LT" and theme "" give lu_dis, while any unlisted station gives lu_bak.
     * Everything else goes to getTocIconResource.
     */
    public int getTocIconWithStationAndType(String type, String station_crs, String toc_code, String service_icons_theme){
        if(type.equals("bus")) {
            if(service_icons_theme.equals("xmas")){
                return R.drawable.ic_bus_xmas;
            }
            return R.drawable.ic_bus;
        }
        if(type.equals("ferry")) {
            if(service_icons_theme.equals("xmas")) {
                return R.drawable.ic_ferry_xmas;
            }
            return R.drawable.ic_ferry;
        }
        if(toc_code.toLowerCase().equals("lt")) {
            // Station codes are compared case-sensitively, so they must arrive in upper case to
            // match this list.
            switch(station_crs) {
                case "RMD":
                case "KWG":
                case "GUN":
                case "ZUM":
                case "ZTG":
                case "ZTH":
                case "ZMH":
                case "ZBK":
                case "ZKB":
                case "ZHS":
                    if (service_icons_theme.equals("xmas")) {
                        return R.drawable.lu_dis_xmas;
                    }
                    return R.drawable.lu_dis;
                default:
                    if (service_icons_theme.equals("xmas")) {
                        return R.drawable.lu_bak_xmas;
                    }
                    return R.drawable.lu_bak;
            }
        }
        return this.getTocIconResource(toc_code, service_icons_theme);
    }

    /**
     * Adds one case ahead of the single-station lookup: a "train" of operator "se" with "STP" as
     * either station gets the toc_0j icon. For example ("train", "ASH", "STP", "SE") gives toc_0j.
     * ("train", "ASH", "CBW", "SE") falls through with station1 only and ends at toc_se.
     * station2_crs is used only in this check.
     */
    public int getTocIconWithStationsAndType(String type, String station1_crs, String station2_crs, String toc_code, String service_icons_theme){
        if(type.equals("train")){
            if(toc_code.toLowerCase().equals("se")){
                if(station1_crs.equals("STP")||station2_crs.equals("STP")){
                    if (service_icons_theme.equals("xmas")) {
                        return R.drawable.toc_0j_xmas;
                    }
                    return R.drawable.toc_0j;
                }
            }
        }
        return this.getTocIconWithStationAndType(type, station1_crs, toc_code, service_icons_theme);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private ResourceHelper(){

    }

    /**
     * Buckets a load value into four icons: below 20, 20 to 44, 45 to 69, and 70 or more. For
     * example 44 gives loading_1 and 70 gives loading_3. Negative values fall in the lowest band,
     * and there is no upper cap.
     */
    public int getCoachLoadingIcon(int load){
        if(load<20){
            return R.drawable.ic_carriage_loading_0;
        } else if(load<45){
            return R.drawable.ic_carriage_loading_1;
        } else if(load<70){
            return R.drawable.ic_carriage_loading_2;
        } else {
            return R.drawable.ic_carriage_loading_3;
        }
    }

    /**
     * Uses the same bands as getCoachLoadingIcon for the front-coach icons, so a change to one set
     * of thresholds needs the same change here to keep them matching.
     */
    public int getFrontCoachLoadingIcon(int load){
        if(load<20){
            return R.drawable.ic_front_loading_0;
        } else if(load<45){
            return R.drawable.ic_front_loading_1;
        } else if(load<70){
            return R.drawable.ic_front_loading_2;
        } else {
            return R.drawable.ic_front_loading_3;
        }
    }
}
