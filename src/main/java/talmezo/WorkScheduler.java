package talmezo;

public interface WorkScheduler {
}
