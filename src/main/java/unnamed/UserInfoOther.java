/*
 * Holds one user's profile as mutable fields in three groups: core data, appearance and background
 * data, and friend-search conditions. The setUserInfoOther overloads fill these groups in bulk by
 * calling each field's own setter. Two overloads copy only the core group, one from another
 * instance and one from a core-info object, while the third takes an external-info object and a
 * friend-condition object for the other two groups. Setters for strings, coordinates and several
 * Integer flags skip null so the current value stays, while the other Integer setters store null
 * as given. No method derives one field from another.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserFriendCondition;

public class UserInfoOther {
    //用户数据
    private String userName = "";// 用户电话（必填）
    private String nickName = "";///<  昵称
    /**
     * Starts at 9, but setAge stores null as given, so this can become null after a bulk copy from
     * a source whose age is null.
     */
    private Integer age = 9;///<  年龄
    private Integer sex = null;///<  性别 1:男 -1:女
    /**
     * Starts at 1; like age, setProvince accepts null, so callers of getProvince should not assume
     * a value is present.
     */
    private Integer province = 1;///<  省份
    private Integer city = null;///<  城市
    private Integer height = null;///<  身高
    private String headUrl = "";///<  头像路径
    /**
     * Starts at a fixed coordinate, as latitude does; setLongitude and setLatitude ignore null, so
     * both stay non-null for the life of the object.
     */
    private Double longitude = 118.986754;///<  经度
    private Double latitude = 36.346578;///<  纬度
    private String confession = "";///<  宣言个性签名
    /**
     * Starts null, but setIsOnline ignores null, so once a value is stored it can be replaced but
     * never cleared back to null.
     */
    private Integer isOnline = null;///< 是否在线 1:表示在线
    private String selfSign = "";///< 个性签名
    private String album = "";///< 相册(格式:[{p11},{p12},{p13}])  p:表示图片标识
    /**
     * Never null: it starts at 0 and setIsVerifyPhone ignores null, which getIsVerifyPhone relies
     * on when it unboxes to int; the same holds for sinaBlogStatus, qqBlogStatus and charm.
     */
    private Integer isVerifyPhone = 0;///<  是否手机认证 1:认证
    private Integer sinaBlogStatus = 0;///< 微博认证
    private Integer qqBlogStatus = 0;///< QQ认证
    private Integer charm = 0;///<  魅力值

    //外表信息外表信息
    private Integer blood = null;///<  血型 1:A型 2:B型 3:O型 4:AB型
    private Integer weight = null;///<  体重
    private Integer nation = null;///<  民族 1:汉族 2:蒙古族 3:回族 4:满族 5:哈萨克族 6:苗族 7:彝族
    // 8:壮族 9:藏族 10:朝鲜族 11:维吾尔族 12:土家族 13:其他
    private Integer constellation = null;///<	星座 1:白羊 2:金牛 3:双子 4:巨蟹 5:狮子 6:处女 7:天秤 8:天蝎
    // 9:射手 10:摩羯 11:水瓶 12:双鱼
    private String birthday = "";///<  生日 1988-05-24 （生日）
    private Integer education = null;///< 学历 1:小学 2:初中 3:高中 4:专科 5:本科 6:研究生 7:博士 8:其他
    private Integer income = null;///< 收入 1:2001-4000 2:4001-6000 3:6001-8000 4:8001-10000 5:10001-12000
    // 6:12001-14000 7:14001-16000 8:16001-18000 9:18001-20000 10:2万以上
    private Integer religion = null;///<  信仰 1:无 2:佛教 3:道教 4:基督/天主教 5:伊斯兰教 6:儒教 7:其他
    private Integer profession = null;///<  职业 1:计算机/互联网/通信 2:生产/工艺/制造 3:医疗/制药/生物工程 4:金融/银行/投资/保险
    // 5:商业贸易 6:房地产/建筑/物业 7:服务/旅游/运动 8:文化/出版/印刷/艺术 9:娱乐/体育/传播 10:教育/培训
    // 11:军警/公务员/事业单位 12:法务/顾问/翻译 13:行政/后勤 14:学生 15:自由职业 16:自定义
    private Integer isMarry = null;///<  是否结婚 1:已婚 2:未婚
    private Integer isHasHouse = null;///< 是否有房 1:有房 2:没房
    private Integer isHasCar = null;///<  是否有车 1:有车 2:没有
    private String favorFood = "";///< 食物爱好(格式:food1|food2|food3)
    private String favorSport = "";///< 运动爱好(格式:sp1|sp2|sp3)
    private String hobby = "";///<  个人爱好
    //条件择友条件择友
    private Integer conditionStartHeight = null;///<  身高开始
    /**
     * Stored independently of conditionStartHeight; nothing in this class compares the two.
     */
    private Integer conditionEndHeight = null;///<  身高结束
    private Integer conditionProvince = null;///<  省份
    private Integer conditionCity = null;///<  城市
    private Integer conditionEducation = null;///<  学历
    private Integer conditionMarry = null;///<  婚否

    /**
     * Copies only the core group, the eighteen fields from userName to charm, and leaves
     * appearance and condition fields as they are; a null argument changes nothing. A source's
     * string, coordinate and zero-defaulted fields are never null, so they always overwrite. A
     * null isOnline in the source is skipped, while a null age, sex, province, city or height
     * overwrites this object's value with null.
     */
    public void setUserInfoOther(UserInfoOther pUserInfoOther) {
        if (pUserInfoOther != null) {
            setUserName(pUserInfoOther.getUserName());
            setNickName(pUserInfoOther.getNickName());
            setAge(pUserInfoOther.getAge());
            setSex(pUserInfoOther.getSex());
            setProvince(pUserInfoOther.getProvince());
            setCity(pUserInfoOther.getCity());
            setHeight(pUserInfoOther.getHeight());
            setHeadUrl(pUserInfoOther.getHeadUrl());
            setLongitude(pUserInfoOther.getLongitude());
            setLatitude(pUserInfoOther.getLatitude());
            setConfession(pUserInfoOther.getConfession());
            setIsOnline(pUserInfoOther.getIsOnline());
            setSelfSign(pUserInfoOther.getSelfSign());
            setAlbum(pUserInfoOther.getAlbum());
            setIsVerifyPhone(pUserInfoOther.getIsVerifyPhone());
            setSinaBlogStatus(pUserInfoOther.getSinaBlogStatus());
            setQqBlogStatus(pUserInfoOther.getQqBlogStatus());
            setCharm(pUserInfoOther.getCharm());
        }
    }

    /**
     * Fills the same eighteen core fields from a core-info object whose getter names differ in
     * case, as in getUsername and getHeadurl. If one of its getters returns null, a null-skipping
     * setter keeps the current value, while setAge, setSex, setProvince, setCity and setHeight
     * store the null.
     */
    public void setUserInfoOther(DorsariaUserCoreInfo pDorsariaUserCoreInfo) {
        if (pDorsariaUserCoreInfo != null) {
            setUserName(pDorsariaUserCoreInfo.getUsername());
            setNickName(pDorsariaUserCoreInfo.getNickName());
            setAge(pDorsariaUserCoreInfo.getAge());
            setSex(pDorsariaUserCoreInfo.getSex());
            setProvince(pDorsariaUserCoreInfo.getProvince());
            setCity(pDorsariaUserCoreInfo.getCity());
            setHeight(pDorsariaUserCoreInfo.getHeight());
            setHeadUrl(pDorsariaUserCoreInfo.getHeadurl());
            setLongitude(pDorsariaUserCoreInfo.getLongitude());
            setLatitude(pDorsariaUserCoreInfo.getLatitude());
            setConfession(pDorsariaUserCoreInfo.getConfession());
            setIsOnline(pDorsariaUserCoreInfo.getIsOnline());
            setSelfSign(pDorsariaUserCoreInfo.getSelfSign());
            setAlbum(pDorsariaUserCoreInfo.getAlbum());
            setIsVerifyPhone(pDorsariaUserCoreInfo.getIsVerifyPhone());
            setSinaBlogStatus(pDorsariaUserCoreInfo.getSinaBlogStatus());
            setQqBlogStatus(pDorsariaUserCoreInfo.getQqBlogStatus());
            setCharm(pDorsariaUserCoreInfo.getCharm());
        }
    }

    /**
     * Handles its two arguments independently, so either may be null: a null external-info object
     * leaves blood through hobby untouched while the friend conditions are still copied, and the
     * reverse. Neither branch touches the core fields.
     */
    public void setUserInfoOther(DorsariaUserExternalInfo pDorsariaUserExternalInfo,
                                 DorsariaUserFriendCondition pDorsariaUserFriendCondition) {
        if (pDorsariaUserExternalInfo != null) {
            setBlood(pDorsariaUserExternalInfo.getBlood());
            setWeight(pDorsariaUserExternalInfo.getWeight());
            setNation(pDorsariaUserExternalInfo.getNation());
            setConstellation(pDorsariaUserExternalInfo.getConstellation());
            setBirthday(pDorsariaUserExternalInfo.getBirthday());
            setEducation(pDorsariaUserExternalInfo.getEducation());
            setIncome(pDorsariaUserExternalInfo.getIncome());
            setReligion(pDorsariaUserExternalInfo.getReligion());
            setProfession(pDorsariaUserExternalInfo.getProfession());
            setIsMarry(pDorsariaUserExternalInfo.getIsMarry());
            setIsHasHouse(pDorsariaUserExternalInfo.getIsHasHouse());
            setIsHasCar(pDorsariaUserExternalInfo.getIsHasCar());
            setFavorFood(pDorsariaUserExternalInfo.getFavorFood());
            setFavorSport(pDorsariaUserExternalInfo.getFavorSport());
            setHobby(pDorsariaUserExternalInfo.getHobby());
        }

        if (pDorsariaUserFriendCondition != null) {
            setConditionStartHeight(pDorsariaUserFriendCondition.getStartHeight());
            setConditionEndHeight(pDorsariaUserFriendCondition.getEndHeight());
            setConditionProvince(pDorsariaUserFriendCondition.getProvince());
            setConditionCity(pDorsariaUserFriendCondition.getCity());
            setConditionEducation(pDorsariaUserFriendCondition.getEducation());
            setConditionMarry(pDorsariaUserFriendCondition.getMarry());
        }
    }

    /**
     * Ignores null, so userName always holds a string, at worst the initial empty one; every other
     * String setter in this class follows the same rule.
     */
    public void setUserName(String strUserName) {
        if (strUserName != null) {
            this.userName = strUserName;
        }
    }

    public String getUserName() {
        return this.userName;
    }

    public void setNickName(String strNickName) {
        if (strNickName != null) {
            this.nickName = strNickName;
        }
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * Stores null as given, unlike setUserName; setSex, setProvince, setCity and setHeight behave
     * the same way.
     */
    public void setAge(Integer nAge) {
        this.age = nAge;
    }

    public Integer getAge() {
        return this.age;
    }

    public void setSex(Integer nSex) {
        this.sex = nSex;
    }

    public Integer getSex() {
        return this.sex;
    }

    public void setProvince(Integer nProvince) {
        this.province = nProvince;
    }

    public Integer getProvince() {
        return this.province;
    }

    public void setCity(Integer nCity) {
        this.city = nCity;
    }

    public Integer getCity() {
        return this.city;
    }

    public void setHeight(Integer nHeight) {
        this.height = nHeight;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setHeadUrl(String strHeadUrl) {
        if (strHeadUrl != null) {
            this.headUrl = strHeadUrl;
        }
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    /**
     * Ignores null, so getLongitude never returns null and a caller cannot clear the coordinate
     * once it is set.
     */
    public void setLongitude(Double dLongitude) {
        if (dLongitude != null) {
            this.longitude = dLongitude;
        }
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLatitude(Double dLatitude) {
        if (dLatitude != null) {
            this.latitude = dLatitude;
        }
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setConfession(String strConfession) {
        if (strConfession != null) {
            this.confession = strConfession;
        }
    }

    public String getConfession() {
        return this.confession;
    }

    /**
     * A null argument is skipped rather than stored, so a bulk copy from a source without an
     * online flag keeps this object's current value.
     */
    public void setIsOnline(Integer nIsOnline) {
        if (nIsOnline != null) {
            this.isOnline = nIsOnline;
        }
    }

    public Integer getIsOnline() {
        return this.isOnline;
    }

    public void setSelfSign(String strSelfSign) {
        if (strSelfSign != null) {
            this.selfSign = strSelfSign;
        }
    }

    public String getSelfSign() {
        return this.selfSign;
    }

    /**
     * Stores the album text unparsed; nothing here checks the bracketed format described at the
     * field.
     */
    public void setAlbum(String strAlbum) {
        if (strAlbum != null) {
            this.album = strAlbum;
        }
    }

    public String getAlbum() {
        return this.album;
    }

    public void setIsVerifyPhone(Integer nIsVerifyPhone) {
        if (nIsVerifyPhone != null) {
            this.isVerifyPhone = nIsVerifyPhone;
        }
    }

    /**
     * Returns int rather than Integer; the unboxing cannot meet null because the field starts at 0
     * and its setter skips null. getSinaBlogStatus, getQqBlogStatus and getCharm rely on the same
     * rule.
     */
    public int getIsVerifyPhone() {
        return this.isVerifyPhone;
    }

    public void setSinaBlogStatus(Integer nSinaBlogStatus) {
        if (nSinaBlogStatus != null) {
            this.sinaBlogStatus = nSinaBlogStatus;
        }
    }

    public int getSinaBlogStatus() {
        return this.sinaBlogStatus;
    }

    public void setQqBlogStatus(Integer nQqBlogStatus) {
        if (nQqBlogStatus != null) {
            this.qqBlogStatus = nQqBlogStatus;
        }
    }

    public int getQqBlogStatus() {
        return this.qqBlogStatus;
    }

    public void setCharm(Integer nCharm) {
        if (nCharm != null) {
            this.charm = nCharm;
        }
    }

    public int getCharm() {
        return this.charm;
    }

    /**
     * Stores null as given, as does every other Integer setter for the appearance and background
     * fields, so a null source value clears a previously set code.
     */
    public void setBlood(Integer nBlood) {
        this.blood = nBlood;
    }

    public Integer getBlood() {
        return this.blood;
    }

    public void setWeight(Integer nWeight) {
        this.weight = nWeight;
    }

    public Integer getWeight() {
        return this.weight;
    }

    public void setNation(Integer nNation) {
        this.nation = nNation;
    }

    public Integer getNation() {
        return this.nation;
    }

    public void setConstellation(Integer nConstellation) {
        this.constellation = nConstellation;
    }

    public Integer getConstellation() {
        return this.constellation;
    }

    /**
     * Ignores null and stores the text as given; no date format is checked here.
     */
    public void setBirthday(String strBirthday) {
        if (strBirthday != null) {
            this.birthday = strBirthday;
        }
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setEducation(Integer nEducation) {
        this.education = nEducation;
    }

    public Integer getEducation() {
        return this.education;
    }

    /**
     * Any integer is accepted; the income bands listed at the field are not checked here.
     */
    public void setIncome(Integer nIncome) {
        this.income = nIncome;
    }

    public Integer getIncome() {
        return this.income;
    }

    public void setReligion(Integer nReligion) {
        this.religion = nReligion;
    }

    public Integer getReligion() {
        return this.religion;
    }

    public void setProfession(Integer nProfession) {
        this.profession = nProfession;
    }

    public Integer getProfession() {
        return this.profession;
    }

    public void setIsMarry(Integer nIsMarry) {
        this.isMarry = nIsMarry;
    }

    public Integer getIsMarry() {
        return this.isMarry;
    }

    public void setIsHasHouse(Integer nIsHasHouse) {
        this.isHasHouse = nIsHasHouse;
    }

    public Integer getIsHasHouse() {
        return this.isHasHouse;
    }

    public void setIsHasCar(Integer nIsHasCar) {
        this.isHasCar = nIsHasCar;
    }

    public Integer getIsHasCar() {
        return this.isHasCar;
    }

    /**
     * Stores the pipe-separated list as a single string; nothing here splits it or checks the
     * items.
     */
    public void setFavorFood(String strFavorFood) {
        if (strFavorFood != null) {
            this.favorFood = strFavorFood;
        }
    }

    public String getFavorFood() {
        return this.favorFood;
    }

    public void setFavorSport(String strFavorSport) {
        if (strFavorSport != null) {
            this.favorSport = strFavorSport;
        }
    }

    public String getFavorSport() {
        return this.favorSport;
    }

    public void setHobby(String strHobby) {
        if (strHobby != null) {
            this.hobby = strHobby;
        }
    }

    public String getHobby() {
        return this.hobby;
    }

    /**
     * Accepts null, like every condition setter, so a friend-condition object with no start height
     * clears this value.
     */
    public void setConditionStartHeight(Integer nConditionStartHeight) {
        this.conditionStartHeight = nConditionStartHeight;
    }

    public Integer getConditionStartHeight() {
        return this.conditionStartHeight;
    }

    public void setConditionEndHeight(Integer nConditionEndHeight) {
        this.conditionEndHeight = nConditionEndHeight;
    }

    public Integer getConditionEndHeight() {
        return this.conditionEndHeight;
    }

    public void setConditionProvince(Integer nConditionProvince) {
        this.conditionProvince = nConditionProvince;
    }

    public Integer getConditionProvince() {
        return this.conditionProvince;
    }

    public void setConditionCity(Integer nConditionCity) {
        this.conditionCity = nConditionCity;
    }

    public Integer getConditionCity() {
        return this.conditionCity;
    }

    public void setConditionEducation(Integer nConditionEducation) {
        this.conditionEducation = nConditionEducation;
    }

    public Integer getConditionEducation() {
        return this.conditionEducation;
    }

    public void setConditionMarry(Integer nConditionMarry) {
        this.conditionMarry = nConditionMarry;
    }

    /**
     * May return null, as may every condition getter, since no condition field has a non-null
     * default or a null-skipping setter.
     */
    public Integer getConditionMarry() {
        return this.conditionMarry;
    }
}
