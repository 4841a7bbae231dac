/*
 * Fills caller-supplied lists with fixed option entries for selection dialogs. Each static method
 * appends TMComBoBoxEntity pairs, built from display text and a code, to the list it is given.
 * Nothing is cleared first, so calling a method twice on the same list repeats every entry. Within
 * one method the codes share their leading digits and end in a three-digit running number, and the
 * list order is the order the entries are added.
 */
package com.dortefen.zijiban.common.widget.combobox.data;

import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;

import java.util.List;

public class TMAddData {
    /*
 * 年龄段
 * */
    public static void getAgeGroupData(List<TMComBoBoxEntity> ageGrouplist) {
        // Added youngest group first, so the codes here count down from 009 to 001 as the list
        // goes on.
        ageGrouplist.add(new TMComBoBoxEntity("10后", "001002009"));
        ageGrouplist.add(new TMComBoBoxEntity("05后", "001002008"));
        ageGrouplist.add(new TMComBoBoxEntity("00后", "001002007"));
        ageGrouplist.add(new TMComBoBoxEntity("95后", "001002006"));
        ageGrouplist.add(new TMComBoBoxEntity("90后", "001002005"));
        ageGrouplist.add(new TMComBoBoxEntity("85后", "001002004"));
        ageGrouplist.add(new TMComBoBoxEntity("80后", "001002003"));
        ageGrouplist.add(new TMComBoBoxEntity("75后", "001002002"));
        ageGrouplist.add(new TMComBoBoxEntity("70后", "001002001"));
    }

    /*
    * 年级
    * */
    public static void getGrade(List<TMComBoBoxEntity> gradeGrouplist) {
        // The first argument here is a string of digits rather than readable text, and these
        // strings are not in ascending order. The codes still run from 001 to 012 in list order.
        gradeGrouplist.add(new TMComBoBoxEntity("2130903102","001012001"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903106","001012002"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903107","001012003"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903108","001012004"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903109","001012005"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903110","001012006"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903111","001012007"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903112","001012008"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903113","001012009"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903103","001012010"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903104","001012011"));
        gradeGrouplist.add(new TMComBoBoxEntity("2130903105","001012012"));
    }


    /*
     * 性别
     * */
    public static void getSexData(List<TMComBoBoxEntity> sexList) {
        // Adds exactly two entries, in the order given.
        sexList.add(new TMComBoBoxEntity("男", "001001001"));
        sexList.add(new TMComBoBoxEntity("女", "001001002"));
    }

    /*
     * 星座
     * */
    public static void getOnstellationcData(List<TMComBoBoxEntity> onstellationcList) {
        // Adds the twelve signs starting from Capricorn in calendar order, with codes rising from
        // 001 to 012 alongside.
        onstellationcList.add(new TMComBoBoxEntity("摩羯座", "001005001"));
        onstellationcList.add(new TMComBoBoxEntity("水瓶座", "001005002"));
        onstellationcList.add(new TMComBoBoxEntity("双鱼座", "001005003"));
        onstellationcList.add(new TMComBoBoxEntity("白羊座", "001005004"));
        onstellationcList.add(new TMComBoBoxEntity("金牛座", "001005005"));
        onstellationcList.add(new TMComBoBoxEntity("双子座", "001005006"));
        onstellationcList.add(new TMComBoBoxEntity("巨蟹座", "001005007"));
        onstellationcList.add(new TMComBoBoxEntity("狮子座", "001005008"));
        onstellationcList.add(new TMComBoBoxEntity("处女座", "001005009"));
        onstellationcList.add(new TMComBoBoxEntity("天秤座", "001005010"));
        onstellationcList.add(new TMComBoBoxEntity("天蝎座", "001005011"));
        onstellationcList.add(new TMComBoBoxEntity("射手座", "001005012"));
    }

    /*
    * 教育
    * */
    public static void getEducationData(List<TMComBoBoxEntity> educationList) {
        // Adds six levels from highest to lowest, so the first entry has the smallest code.
        educationList.add(new TMComBoBoxEntity("博士", "001006001"));
        educationList.add(new TMComBoBoxEntity("硕士", "001006002"));
        educationList.add(new TMComBoBoxEntity("研究生", "001006003"));
        educationList.add(new TMComBoBoxEntity("本科", "001006004"));
        educationList.add(new TMComBoBoxEntity("专科", "001006005"));
        educationList.add(new TMComBoBoxEntity("高中以下", "001006006"));
    }

    /*
    * 职业
    * */
    public static void getProfessionData(List<TMComBoBoxEntity> professionList) {
        // Adds thirteen categories, ending with a catch-all entry under the highest code, 013.
        professionList.add(new TMComBoBoxEntity("销售/客服/市场", "001007001"));
        professionList.add(new TMComBoBoxEntity("财务/人力资源/行政", "001007002"));
        professionList.add(new TMComBoBoxEntity("项目/质量/高级经理", "001007003"));
        professionList.add(new TMComBoBoxEntity("IT/互联网/通信", "001007004"));
        professionList.add(new TMComBoBoxEntity("房产/建筑/物业管理", "001007005"));
        professionList.add(new TMComBoBoxEntity("金融", "001007006"));
        professionList.add(new TMComBoBoxEntity("采购/贸易/交通/物流", "001007007"));
        professionList.add(new TMComBoBoxEntity("生产/制造", "001007008"));
        professionList.add(new TMComBoBoxEntity("传媒/印刷/艺术/设计", "001007009"));
        professionList.add(new TMComBoBoxEntity("咨询/法律/教育/翻译", "001007010"));
        professionList.add(new TMComBoBoxEntity("服务业", "001007011"));
        professionList.add(new TMComBoBoxEntity("能源/环保/农业/科研", "001007012"));
        professionList.add(new TMComBoBoxEntity("其他", "001007013"));
    }

    /*
   * 举报原因
   * */
    public static void getreportReason(List<TMComBoBoxEntity> professionList) {
        // Adds seven report reasons, ending with a catch-all entry under code 007. Their leading
        // digits differ from the occupation codes above.
        professionList.add(new TMComBoBoxEntity("垃圾营销", "001008001"));
        professionList.add(new TMComBoBoxEntity("不实信息", "001008002"));
        professionList.add(new TMComBoBoxEntity("有害信息", "001008003"));
        professionList.add(new TMComBoBoxEntity("违法信息", "001008004"));
        professionList.add(new TMComBoBoxEntity("淫秽色情", "001008005"));
        professionList.add(new TMComBoBoxEntity("人身攻击我", "001008006"));
        professionList.add(new TMComBoBoxEntity("其他", "001008007"));
    }
}
