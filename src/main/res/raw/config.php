<?php $app_id = "xxx-xx"; ?>
