@java -cp "%~dp0target\installer-1.0.jar" com.zendavel.installer.Application Product
