package app.talberel.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

@TaskDescriptor(name = "Idling")
public class IdleTask extends Task
{
    public IdleTask()
    {
    }

    @Override
    public boolean run()
    {
        // No-op
        return false;
    }
}
