package unnamed;

final class BackupEntry {
    String	name		= null;
    long	position	= 0;
    String	body		= null;
    long	size		= 0;
    int     kind        = 0;

    public BackupEntry() {
    }
}
