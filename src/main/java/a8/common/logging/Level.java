package a8.common.logging;

/**
 * The level an entry is logged at.
 */
public enum Level
{
	DEBUG,
	INFO,
	WARN,
	ERROR
}
