/*
 * Supplies a fixed catalogue of photo entries, each pairing a thumbnail path with a full image
 * path plus one shared folder name. init builds the list from scratch on every call and returns
 * it, so each caller gets its own list and changes made to it stay local. This method does no
 * loading or validation; the paths are plain strings handed to NE_Photo.
 */
package com.next.main;

import com.next.bean.NE_Photo;

import java.util.ArrayList;
import java.util.List;

public class Data_NE_Animal {
    /**
     * Returns a new mutable ArrayList whose order is the order of the add calls below; the result
     * is never null or empty.
     */
    public static List<NE_Photo> init() {
        List<NE_Photo> listItem = new ArrayList<NE_Photo>();
        // Every entry passes this same folder name, so changing it here moves the whole set at
        // once.
        String folder="AFunnyPhoto";
        // Arguments in order: a thumbnail path under /Thumb/ with a .jpg name, the matching full
        // image path with a .png name, then the folder. Both paths in a pair share the part before
        // the first underscore but differ after it, so neither can be derived from the other.
        listItem.add(new NE_Photo("/Thumb/aniaml43_zpsisv9ib7x.jpg", "/aniaml43_zpsllzsqxm9.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal13_zpsfnusvmf8.jpg", "/animal13_zpsit3kcxib.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal14_zpscjudk3xh.jpg", "/animal14_zpseybeieci.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal15_zps7znlwgfg.jpg", "/animal15_zpskyfjbu3v.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal16_zpslg9dl0hy.jpg", "/animal16_zpsxot5wz9v.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal17_zpsdkk8vdxc.jpg", "/animal17_zpsrrfvht33.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal18_zpsfe11rnkj.jpg", "/animal18_zpsdh6hxr5g.png",folder));
        // Entries are not sorted by the numbers in their names; list position follows these lines,
        // so moving a line moves that item in the list.
        listItem.add(new NE_Photo("/Thumb/animal1_zps75nmqcpi.jpg", "/animal1_zps3rq9p2ab.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal2_zpsjtmtqbuq.jpg", "/animal2_zpsq2xsjgbu.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal3_zpsfgiitalt.jpg", "/animal3_zpsjbnlzpoe.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal4_zpstkfgeuep.jpg", "/animal4_zps2butl7bc.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal5_zps3tmoamee.jpg", "/animal5_zpsshjthuc1.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal6_zpsuol2ashj.jpg", "/animal6_zpszpbn4qpf.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal7_zpszfwzgzrg.jpg", "/animal7_zpsaxm39f9d.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal8_zps0opha2d3.jpg", "/animal8_zps9fletorx.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal9_zpsdt2sc6ft.jpg", "/animal9_zpspgldxujc.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal10_zpspmc9uoou.jpg", "/animal10_zpslzaqnwxh.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal11_zpserzyehgb.jpg", "/animal11_zpsb5svxlcr.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal12_zpsal0tv08k.jpg", "/animal12_zpsicesbygs.png",folder));
        // From here the numbers in the names run on without gaps to the last entry.
        listItem.add(new NE_Photo("/Thumb/animal19_zpshpim5ct6.jpg", "/animal19_zpsuq9ay8yc.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal20_zpswpujbbpg.jpg", "/animal20_zpsdooe3clm.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal21_zpsxlppqp0j.jpg", "/animal21_zpskocccgkq.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal22_zpsrxdhpqzy.jpg", "/animal22_zpsknoheim0.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal23_zpstcamm5wp.jpg", "/animal23_zpsmpmqzdqh.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal24_zps1m8wark5.jpg", "/animal24_zpsxeinowf1.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal25_zpseic9dgid.jpg", "/animal25_zpshbiketpn.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal26_zpsudunczuf.jpg", "/animal26_zpsjhnclzlr.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal27_zpslbky1cce.jpg", "/animal27_zps3kky4zqx.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal28_zpswfptzcse.jpg", "/animal28_zpsjewgd2y0.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal29_zpsaemxwwvw.jpg", "/animal29_zpsjpvpd51f.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal30_zpsbwhp8erc.jpg", "/animal30_zpslvcfhjvo.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal31_zps3aigl69g.jpg", "/animal31_zps9vwiiri8.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal32_zps1su0ungw.jpg", "/animal32_zpsa7jhnkki.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal33_zpsnly6efva.jpg", "/animal33_zpsd33kxtuk.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal34_zps6civ7mvi.jpg", "/animal34_zpszr1stwry.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal35_zpsxeuxvemh.jpg", "/animal35_zpszxyqml4p.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal36_zpswfcxn4qq.jpg", "/animal36_zpsec4srqna.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal37_zpsacb0czjf.jpg", "/animal37_zps9qomsyx0.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal38_zps7v7w0lil.jpg", "/animal38_zpstg0dpcdd.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal39_zpssv20aca6.jpg", "/animal39_zpszwxlunww.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal40_zpsdurhyrh6.jpg", "/animal40_zpsfcychnqj.png",folder));
        listItem.add(new NE_Photo("/Thumb/animal41_zpsjfidfmfn.jpg", "/animal41_zpsa2kqqkhs.png",folder));
        // This is the 43rd and last entry, and any line added after it lands at the end of the
        // list.
        listItem.add(new NE_Photo("/Thumb/animal42_zpsxlafjhei.jpg", "/animal42_zpsjgg3id2g.png",folder));
        // No reference to the list is kept here, so the caller owns it.
        return listItem;
    }
}
