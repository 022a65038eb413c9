package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import app.talberel.tasks.TrapTracker;
import app.talberel.tasks.ResetTalbeRelTask;
import app.talberel.tasks.SetupTalbeRelTask;
import app.talberel.tasks.CheckNetTrapTask;
import app.talberel.tasks.LootFailedTrapTask;
import app.talberel.tasks.SetUpNetTrapTask;
import app.talberel.tasks.CheckSnareTask;
import app.talberel.tasks.IdleTask;
import app.talberel.tasks.LootTalbeRelTask;
import app.talberel.tasks.WalkToChangingTrapTask;
import app.talberel.tasks.ResetBirdSnareTask;
import app.talberel.tasks.DropItemsTask;
import app.talberel.tasks.LootBirdSnareTask;
import app.talberel.tasks.SetupBirdSnareTask;

@PluginDescriptor(
        name = "Squire Hunter"
)
public class SquireHunter extends SquirePlugin {

    @Inject
    private EventBus eventBus;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private TrapTracker hunterListener;

    @Inject
    private HunterInfoBox infoBox;

    /**
     * The number of Hunter experience drops gained this session.
     */
    private int catches;

    public int getCatchCount() {
        return catches;
    }

    @Override
    protected Class<?>[] tasks() {
        return TASKS;
    }

    @Subscribe
    public void onExperienceGained(ExperienceGained event) {
        if (event.getSkill() != Skill.HUNTER) {
            return;
        }

        catches += 1;
    }

    @Override
    protected void onStart() {
        catches = 0;
        overlayManager.add(infoBox);
        eventBus.register(hunterListener);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(hunterListener);
    }

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    private static final Class<?>[] TASKS = new Class<?>[13];

    static {
        TASKS[0] = CheckNetTrapTask.class;
        TASKS[1] = SetUpNetTrapTask.class;
        TASKS[2] = LootFailedTrapTask.class;
        TASKS[3] = SetupBirdSnareTask.class;
        TASKS[4] = LootBirdSnareTask.class;
        TASKS[5] = ResetBirdSnareTask.class;
        TASKS[6] = DropItemsTask.class;
        TASKS[7] = CheckSnareTask.class;
        TASKS[8] = SetupTalbeRelTask.class;
        TASKS[9] = ResetTalbeRelTask.class;
        TASKS[10] = LootTalbeRelTask.class;
        TASKS[11] = WalkToChangingTrapTask.class;
        TASKS[12] = IdleTask.class;
    }

}
