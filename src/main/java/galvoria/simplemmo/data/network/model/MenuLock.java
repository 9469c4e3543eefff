/*
 * Gson-mapped nested object of the main data reply, holding one Integer per game menu: quests,
 * battle, jobs, crafting, tasks, collections and guilds. Each value is boxed, so a key missing
 * from the JSON leaves it null. It has plain getters and setters and no equals or hashCode of its
 * own, so two instances compare by identity. ApiResponse's equals and hashCode do not look at it.
 */
package galvoria.simplemmo.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuLock {

    /**
     * Stored as an Integer, not a Boolean, so a lock state is read as a number and must be
     * null-checked before unboxing.
     */
    @SerializedName("quests")
    @Expose
    private Integer quests;

    @SerializedName("battle")
    @Expose
    private Integer battle;

    @SerializedName("jobs")
    @Expose
    private Integer jobs;

    @SerializedName("crafting")
    @Expose
    private Integer crafting;

    @SerializedName("tasks")
    @Expose
    private Integer tasks;

    @SerializedName("collections")
    @Expose
    private Integer collections;

    @SerializedName("guilds")
    @Expose
    private Integer guilds;

    public MenuLock() {
    }

    /**
     * Sets all seven values in the order quests, battle, jobs, crafting, tasks, collections,
     * guilds; arguments passed out of order still compile, since all share one type.
     */
    public MenuLock(Integer quests, Integer battle, Integer jobs, Integer crafting, Integer tasks, Integer collections, Integer guilds) {
        this.quests = quests;
        this.battle = battle;
        this.jobs = jobs;
        this.crafting = crafting;
        this.tasks = tasks;
        this.collections = collections;
        this.guilds = guilds;
    }

    public Integer getQuests() {
        return quests;
    }

    public void setQuests(Integer quests) {
        this.quests = quests;
    }

    public Integer getBattle() {
        return battle;
    }

    public void setBattle(Integer battle) {
        this.battle = battle;
    }

    public Integer getJobs() {
        return jobs;
    }

    public void setJobs(Integer jobs) {
        this.jobs = jobs;
    }

    public Integer getCrafting() {
        return crafting;
    }

    public void setCrafting(Integer crafting) {
        this.crafting = crafting;
    }

    public Integer getTasks() {
        return tasks;
    }

    public void setTasks(Integer tasks) {
        this.tasks = tasks;
    }

    public Integer getCollections() {
        return collections;
    }

    public void setCollections(Integer collections) {
        this.collections = collections;
    }

    public Integer getGuilds() {
        return guilds;
    }

    public void setGuilds(Integer guilds) {
        this.guilds = guilds;
    }
}
