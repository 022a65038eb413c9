package app.talberel.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class TrapTask extends Task
{
    private final TrapTracker tracker;
    private final SquireHunterConfig config;
    private ChinType expectedMethod;

    public TrapTask(TrapTracker tracker, SquireHunterConfig config, ChinType chinType)
    {
        this.tracker = tracker;
        this.config = config;
        this.expectedMethod = chinType;
    }

    protected abstract boolean execute();

    @Override
    public boolean run()
    {
        if (config.method() != expectedMethod)
        {
            return false;
        }
        return execute();
    }

    public TrapTracker getTracker()
    {
        return tracker;
    }

    public SquireHunterConfig getConfig()
    {
        return config;
    }
}
