/*
 * Gson-mapped model of the main data reply, carrying login state, identity, level and progress
 * values, resources, HP and energy, notification flags and which menus are locked. Each field is
 * bound to a JSON key by @SerializedName. AppDataManager passes instances to PreferencesHelper as
 * the current user data. equals and hashCode compare a fixed subset of fields through Apache
 * Commons Lang builders.
 */
package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ApiResponse implements Serializable {

    /**
     * Arrives as a String here, whereas FetchTokenResponse maps the same key to a Boolean, so
     * reading it yields text rather than a flag.
     */
    @SerializedName("loggedin")
    @Expose
    private String loggedin;

    /**
     * Boxed, like the other Integer fields, so a missing or null JSON key leaves it null; unboxing
     * such a value into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    @SerializedName("level")
    @Expose
    private Integer level;

    /**
     * Paired with maxsteps; both come from the server, and nothing here checks that stepsleft
     * stays within maxsteps.
     */
    @SerializedName("stepsleft")
    @Expose
    private Integer stepsleft;

    @SerializedName("maxsteps")
    @Expose
    private Integer maxsteps;

    @SerializedName("events")
    @Expose
    private Integer events;

    @SerializedName("messages")
    @Expose
    private Integer messages;

    @SerializedName("gold")
    @Expose
    private Integer gold;

    @SerializedName("diamonds")
    @Expose
    private Integer diamonds;

    /**
     * Nothing here recomputes expPercent from exp and maxExp, so the three values are taken
     * exactly as sent.
     */
    @SerializedName("exp")
    @Expose
    private Integer exp;

    @SerializedName("max_exp")
    @Expose
    private Integer maxExp;

    /**
     * A boxed Boolean, so it is null when the key is absent; using it directly in a condition
     * unboxes it and throws.
     */
    @SerializedName("dark_mode")
    @Expose
    private Boolean darkMode;

    @SerializedName("exp_percent")
    @Expose
    private Integer expPercent;

    /**
     * currentHp, maxHp and hpPercent are likewise independent values from the server.
     */
    @SerializedName("current_hp")
    @Expose
    private Integer currentHp;

    @SerializedName("max_hp")
    @Expose
    private Integer maxHp;

    @SerializedName("hp_percent")
    @Expose
    private Integer hpPercent;

    /**
     * energy, maxEnergy and energyPercent are also taken as sent, with no range checks.
     */
    @SerializedName("energy")
    @Expose
    private Integer energy;

    @SerializedName("max_energy")
    @Expose
    private Integer maxEnergy;

    @SerializedName("energy_percent")
    @Expose
    private Integer energyPercent;

    /**
     * Also boxed, so it is null when absent.
     */
    @SerializedName("global_notification")
    @Expose
    private Boolean globalNotification;

    /**
     * A nested JSON object parsed into MenuLock; null when the key is absent or null.
     */
    @SerializedName("menu_lock")
    @Expose
    private MenuLock menuLock;

    /**
     * Kept as text, unlike the numeric id.
     */
    @SerializedName("user_number")
    @Expose
    private String userNumber;

    @SerializedName("character_badge")
    @Expose
    private Integer characterBadge;

    /**
     * A primitive with an initializer. Gson uses the no-argument constructor, so this false stays
     * when the key is missing. A JSON null for a primitive is skipped, which also leaves it false.
     */
    @SerializedName("diamond_store_sale")
    @Expose
    private boolean diamondStoreSale = false;

    /**
     * Used by Gson, and because it exists, the field initializers run before JSON values are
     * written in.
     */
    public ApiResponse() {
    }

    /**
     * Sets all 26 fields in declaration order and applies no defaults, so diamondStoreSale takes
     * whatever value is passed.
     */
    public ApiResponse(String loggedin, Integer id, String username, String avatar, Integer level, Integer stepsleft, Integer maxsteps, Integer events, Integer messages, Integer gold, Integer diamonds, Integer exp, Integer maxExp, Boolean darkMode, Integer expPercent, Integer currentHp, Integer maxHp, Integer hpPercent, Integer energy, Integer maxEnergy, Integer energyPercent, Boolean globalNotification, MenuLock menuLock, String userNumber, Integer characterBadge, boolean diamondStoreSale) {
        this.loggedin = loggedin;
        this.id = id;
        this.username = username;
        this.avatar = avatar;
        this.level = level;
        this.stepsleft = stepsleft;
        this.maxsteps = maxsteps;
        this.events = events;
        this.messages = messages;
        this.gold = gold;
        this.diamonds = diamonds;
        this.exp = exp;
        this.maxExp = maxExp;
        this.darkMode = darkMode;
        this.expPercent = expPercent;
        this.currentHp = currentHp;
        this.maxHp = maxHp;
        this.hpPercent = hpPercent;
        this.energy = energy;
        this.maxEnergy = maxEnergy;
        this.energyPercent = energyPercent;
        this.globalNotification = globalNotification;
        this.menuLock = menuLock;
        this.userNumber = userNumber;
        this.characterBadge = characterBadge;
        this.diamondStoreSale = diamondStoreSale;
    }

    public String getLoggedin() {
        return loggedin;
    }

    public void setLoggedin(String loggedin) {
        this.loggedin = loggedin;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getStepsleft() {
        return stepsleft;
    }

    public void setStepsleft(Integer stepsleft) {
        this.stepsleft = stepsleft;
    }

    public Integer getMaxsteps() {
        return maxsteps;
    }

    public void setMaxsteps(Integer maxsteps) {
        this.maxsteps = maxsteps;
    }

    public Integer getEvents() {
        return events;
    }

    public void setEvents(Integer events) {
        this.events = events;
    }

    public Integer getMessages() {
        return messages;
    }

    public void setMessages(Integer messages) {
        this.messages = messages;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public Integer getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(Integer diamonds) {
        this.diamonds = diamonds;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public Integer getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(Integer maxExp) {
        this.maxExp = maxExp;
    }

    public Boolean getDarkMode() {
        return darkMode;
    }

    public void setDarkMode(Boolean darkMode) {
        this.darkMode = darkMode;
    }

    public Integer getExpPercent() {
        return expPercent;
    }

    public void setExpPercent(Integer expPercent) {
        this.expPercent = expPercent;
    }

    public Integer getCurrentHp() {
        return currentHp;
    }

    public void setCurrentHp(Integer currentHp) {
        this.currentHp = currentHp;
    }

    public Integer getMaxHp() {
        return maxHp;
    }

    public void setMaxHp(Integer maxHp) {
        this.maxHp = maxHp;
    }

    public Integer getHpPercent() {
        return hpPercent;
    }

    public void setHpPercent(Integer hpPercent) {
        this.hpPercent = hpPercent;
    }

    public Integer getEnergy() {
        return energy;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public Integer getMaxEnergy() {
        return maxEnergy;
    }

    public void setMaxEnergy(Integer maxEnergy) {
        this.maxEnergy = maxEnergy;
    }

    public Integer getEnergyPercent() {
        return energyPercent;
    }

    public void setEnergyPercent(Integer energyPercent) {
        this.energyPercent = energyPercent;
    }

    public Boolean getGlobalNotification() {
        return globalNotification;
    }

    public void setGlobalNotification(Boolean globalNotification) {
        this.globalNotification = globalNotification;
    }

    public MenuLock getMenuLock() {
        return menuLock;
    }

    public void setMenuLock(MenuLock menuLock) {
        this.menuLock = menuLock;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public Integer getCharacterBadge() {
        return characterBadge;
    }

    public void setCharacterBadge(Integer characterBadge) {
        this.characterBadge = characterBadge;
    }

    /**
     * Uses a get prefix despite the primitive boolean; Gson reads fields directly, so the accessor
     * name does not affect mapping.
     */
    public boolean getDiamondStoreSale() {
        return diamondStoreSale;
    }

    public void setDiamondStoreSale(boolean diamondStoreSale) {
        this.diamondStoreSale = diamondStoreSale;
    }

    /**
     * Hashes the same 20 fields that equals compares, so equal objects give equal hashes; id,
     * darkMode, menuLock, userNumber, characterBadge and diamondStoreSale are left out. A default
     * HashCodeBuilder starts at 17 and multiplies by 37 for each field, and a null field adds
     * nothing beyond that multiply. For example, two responses that differ only in id hash alike.
     */
    public int hashCode() {
        return new HashCodeBuilder() 
            .append(diamonds) 
            .append(maxHp) 
            .append(globalNotification) 
            .append(level) 
            .append(avatar) 
            .append(hpPercent) 
            .append(stepsleft) 
            .append(maxsteps) 
            .append(gold) 
            .append(energyPercent) 
            .append(maxEnergy) 
            .append(currentHp) 
            .append(loggedin) 
            .append(maxExp) 
            .append(messages) 
            .append(expPercent) 
            .append(exp) 
            .append(events) 
            .append(username) 
            .append(energy) 
            .toHashCode();
    }

    /**
     * Checks identity first, then instanceof, so null returns false and subclasses can compare
     * equal; after that it checks field-by-field equality over the 20 fields, with two nulls
     * counting as equal. Replies that differ only in gold, say 10 against 12, are unequal, while
     * ones that differ only in diamondStoreSale are equal.
     */
    public boolean equals(Object obj) {
        if(obj == this)
            return true;
        if(!(obj instanceof ApiResponse))
            return false;

        ApiResponse rhs = (ApiResponse) obj;

        return new EqualsBuilder()
            .append(diamonds, rhs.diamonds) 
            .append(maxHp, rhs.maxHp) 
            .append(globalNotification, rhs.globalNotification) 
            .append(level, rhs.level) 
            .append(avatar, rhs.avatar) 
            .append(hpPercent, rhs.hpPercent) 
            .append(stepsleft, rhs.stepsleft) 
            .append(maxsteps, rhs.maxsteps) 
            .append(gold, rhs.gold) 
            .append(energyPercent, rhs.energyPercent) 
            .append(maxEnergy, rhs.maxEnergy) 
            .append(currentHp, rhs.currentHp) 
            .append(loggedin, rhs.loggedin) 
            .append(maxExp, rhs.maxExp) 
            .append(messages, rhs.messages) 
            .append(expPercent, rhs.expPercent) 
            .append(exp, rhs.exp) 
            .append(events, rhs.events) 
            .append(username, rhs.username) 
            .append(energy, rhs.energy) 
            .isEquals();
    }

}
