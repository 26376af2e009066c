package com.cytevik.living.entity.kitchen;

import com.cytevik.living.entity.UserData;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱
 *
 */
public class Cookbook implements Serializable {
	/**
	 * Declared explicitly so a no-argument constructor stays available if other constructors are
	 * added. Every field starts null and is filled through setters.
	 */
	public Cookbook(){
		
	}
	/**
	 * @return the collectFlag
	 */
	public Boolean getCollectFlag() {
		return collectFlag;
	}
	/**
	 * @return the cookbookAssistParamList
	 */
	public String getCookbookAssistParamList() {
		return cookbookAssistParamList;
	}
	/**
	 * @return the cookbookBatchingParamList
	 */
	public String getCookbookBatchingParamList() {
		return cookbookBatchingParamList;
	}
	/**
	 * @return the cookbookMainParamList
	 */
	public String getCookbookMainParamList() {
		return cookbookMainParamList;
	}
	/**
	 * @return the cookStepList
	 */
	public String getCookStepList() {
		return cookStepList;
	}
	/**
	 * @return the cookTech
	 */
	public String getCookTech() {
		return cookTech;
	}
	/**
	 * @return the cookTime
	 */
	public String getCookTime() {
		return cookTime;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @return the currSeason
	 */
	public String getCurrSeason() {
		return currSeason;
	}
	/**
	 * @return the currTime01
	 */
	public String getCurrTime01() {
		return currTime01;
	}
	/**
	 * @return the currTime02
	 */
	public String getCurrTime02() {
		return currTime02;
	}
	/**
	 * @return the defaultNullFlag
	 */
	public Boolean getDefaultNullFlag() {
		return defaultNullFlag;
	}
	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * @return the eatWeight
	 */
	public String getEatWeight() {
		return eatWeight;
	}
	/**
	 * @return the effect
	 */
	public String getEffect() {
		return effect;
	}
	/**
	 * @return the ext_cookbookCollect_id
	 */
	public String getExt_cookbookCollect_id() {
		return ext_cookbookCollect_id;
	}
	/**
	 * @return the ext_fml_isLikeEat
	 */
	public Boolean getExt_fml_isLikeEat() {
		return ext_fml_isLikeEat;
	}
	/**
	 * @return the ext_fml_isLikeEat_userList
	 */
	public List<UserData> getExt_fml_isLikeEat_userList() {
		return ext_fml_isLikeEat_userList;
	}
	/**
	 * @return the ext_fml_totalLikeEatCount
	 */
	public Integer getExt_fml_totalLikeEatCount() {
		return ext_fml_totalLikeEatCount;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @return the isLikeEat
	 */
	public Boolean getIsLikeEat() {
		return isLikeEat;
	}
	/**
	 * @return the isSelected
	 */
	public Boolean getIsSelected() {
		return isSelected;
	}
	/**
	 * @return the isToday
	 */
	public Boolean getIsToday() {
		return isToday;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the picUrl
	 */
	public String getPicUrl() {
		return picUrl;
	}
	/**
	 * @return the taste
	 */
	public String getTaste() {
		return taste;
	}
	/**
	 * @return the tips
	 */
	public String getTips() {
		return tips;
	}
	/**
	 * @return the totalLikeEatCount
	 */
	public Integer getTotalLikeEatCount() {
		return totalLikeEatCount;
	}
	/**
	 * @param collectFlag the collectFlag to set
	 */
	public void setCollectFlag(Boolean collectFlag) {
		this.collectFlag = collectFlag;
	}
	/**
	 * @param cookbookAssistParamList the cookbookAssistParamList to set
	 */
	public void setCookbookAssistParamList(String cookbookAssistParamList) {
		this.cookbookAssistParamList = cookbookAssistParamList;
	}
	/**
	 * @param cookbookBatchingParamList the cookbookBatchingParamList to set
	 */
	public void setCookbookBatchingParamList(String cookbookBatchingParamList) {
		this.cookbookBatchingParamList = cookbookBatchingParamList;
	}
	/**
	 * @param cookbookMainParamList the cookbookMainParamList to set
	 */
	public void setCookbookMainParamList(String cookbookMainParamList) {
		this.cookbookMainParamList = cookbookMainParamList;
	}
	/**
	 * @param cookStepList the cookStepList to set
	 */
	public void setCookStepList(String cookStepList) {
		this.cookStepList = cookStepList;
	}
	/**
	 * @param cookTech the cookTech to set
	 */
	public void setCookTech(String cookTech) {
		this.cookTech = cookTech;
	}
	/**
	 * @param cookTime the cookTime to set
	 */
	public void setCookTime(String cookTime) {
		this.cookTime = cookTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param currSeason the currSeason to set
	 */
	public void setCurrSeason(String currSeason) {
		this.currSeason = currSeason;
	}
	/**
	 * @param currTime01 the currTime01 to set
	 */
	public void setCurrTime01(String currTime01) {
		this.currTime01 = currTime01;
	}
	/**
	 * @param currTime02 the currTime02 to set
	 */
	public void setCurrTime02(String currTime02) {
		this.currTime02 = currTime02;
	}
	/**
	 * @param defaultNullFlag the defaultNullFlag to set
	 */
	public void setDefaultNullFlag(Boolean defaultNullFlag) {
		this.defaultNullFlag = defaultNullFlag;
	}
	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * @param eatWeight the eatWeight to set
	 */
	public void setEatWeight(String eatWeight) {
		this.eatWeight = eatWeight;
	}
	/**
	 * @param effect the effect to set
	 */
	public void setEffect(String effect) {
		this.effect = effect;
	}
	/**
	 * @param ext_cookbookCollect_id the ext_cookbookCollect_id to set
	 */
	public void setExt_cookbookCollect_id(String ext_cookbookCollect_id) {
		this.ext_cookbookCollect_id = ext_cookbookCollect_id;
	}
	/**
	 * @param ext_fml_isLikeEat the ext_fml_isLikeEat to set
	 */
	public void setExt_fml_isLikeEat(Boolean ext_fml_isLikeEat) {
		this.ext_fml_isLikeEat = ext_fml_isLikeEat;
	}
	/**
	 * @param ext_fml_isLikeEat_userList the ext_fml_isLikeEat_userList to set
	 */
	public void setExt_fml_isLikeEat_userList(
			List<UserData> ext_fml_isLikeEat_userList) {
		this.ext_fml_isLikeEat_userList = ext_fml_isLikeEat_userList;
	}
	/**
	 * @param ext_fml_totalLikeEatCount the ext_fml_totalLikeEatCount to set
	 */
	public void setExt_fml_totalLikeEatCount(Integer ext_fml_totalLikeEatCount) {
		this.ext_fml_totalLikeEatCount = ext_fml_totalLikeEatCount;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param isLikeEat the isLikeEat to set
	 */
	public void setIsLikeEat(Boolean isLikeEat) {
		this.isLikeEat = isLikeEat;
	}
	/**
	 * @param isSelected the isSelected to set
	 */
	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
	/**
	 * @param isToday the isToday to set
	 */
	public void setIsToday(Boolean isToday) {
		this.isToday = isToday;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @param picUrl the picUrl to set
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	/**
	 * @param taste the taste to set
	 */
	public void setTaste(String taste) {
		this.taste = taste;
	}
	/**
	 * @param tips the tips to set
	 */
	public void setTips(String tips) {
		this.tips = tips;
	}
	/**
	 * @param totalLikeEatCount the totalLikeEatCount to set
	 */
	public void setTotalLikeEatCount(Integer totalLikeEatCount) {
		this.totalLikeEatCount = totalLikeEatCount;
	}

	private Integer id;
	private String  name;
	private String picUrl;
	private String desc;//描述
	private String effect;//功效
	/**
	 * Despite "List" in their names, these three fields and cookStepList are single Strings;
	 * nothing in this class splits them into items.
	 */
	private String cookbookMainParamList;//主料清单
	private String cookbookAssistParamList;//辅料清单
	private String cookbookBatchingParamList;//配料清单
	private String cookTech;//工艺
	private String cookTime;//烹饪时间（工艺简述）
	private String cookStepList;//步骤
	private String tips;//小贴士
	/**
	 * The setter does not check taste against the listed options; any string, or null, is stored.
	 */
	private String taste;//口味，备选:甜味（sweet）、咸味（salty）、清淡（light）、辛辣（piquant)、酸甜（sweet-sour）
	/**
	 * Counted separately from ext_fml_totalLikeEatCount and isLikeEat; setting one never updates
	 * the others.
	 */
	private Integer totalLikeEatCount;//点赞吃人数
	/**
	 * This isToday belongs to each recipe. CookbookMenu has its own isToday, and neither one sets
	 * the other.
	 */
	private Boolean isToday;//是否属于当期菜谱。
	private Integer ext_fml_totalLikeEatCount;//家人点赞吃人数
	private Boolean collectFlag;	//收藏标识

	/**
	 * Like taste, these are plain Strings, and nothing limits them to the listed values.
	 */
	private String  currSeason;//春季、夏季、秋季、冬季
	private String  currTime01;//早餐、午餐、晚餐、夜宵
	private String  currTime02;//今晚，明早，明日中晚，
	private String  eatWeight;//用餐日（一餐还是两餐 ：今明，2天，3天,4天，5天，6天，一餐当期天，两餐当期天）
	private Boolean defaultNullFlag;//后台判断是否符和季节运营的类型
	private Boolean isSelected;
	private String createTime;//创建时间

	/**
	 * As a Boolean this also allows null, a third state beside true and false; unboxing null
	 * throws NullPointerException.
	 */
	private Boolean isLikeEat;//喜欢吃或不喜欢吃，false(不喜欢),true(喜欢)，是否当前用户的喜欢吃

	/**
	 * This list and its UserData elements are written on serialization along with the rest, so
	 * they must be serializable at that moment.
	 */
	private List<UserData> ext_fml_isLikeEat_userList;//家庭喜欢吃的list
	/**
	 * Not derived from ext_fml_isLikeEat_userList; the flag and the list are set separately and
	 * can disagree.
	 */
	private Boolean ext_fml_isLikeEat;//家庭是否都喜欢 都喜欢为真，否则为假
	private String ext_cookbookCollect_id;	//收藏id

	/**
	 * Equality depends only on id. Two Cookbooks with id 7 but different names or flags are equal,
	 * so List.contains, indexOf and remove match by id alone. this.id must be non-null when other
	 * is a different Cookbook instance, because id.equals is called on it. A null other.id only
	 * yields false.
	 */
	@Override
	public boolean equals(Object other){
		boolean result = false;
		if (this == other){
			result = true;
		} else if (other instanceof Cookbook) {
			result = (this.id.equals(((Cookbook)other).id));
		}
		return result;
	}

	@Override
	public int hashCode() {
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		// Prints only id and name, and an unset name shows as null, for example Cookbook [id=3,
		// name=null].
		return "Cookbook [id=" + id + ", name=" + name + "]";
	}
}
